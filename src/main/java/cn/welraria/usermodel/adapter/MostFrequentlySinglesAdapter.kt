/*
 * Lists items as a title with a count, one row per entry, in the app's custom font. The list can
 * be swapped out with updata, which rebinds every row.
 */
package cn.welraria.usermodel.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welraria.common.util.FontsUtils
import cn.welraria.usermodel.R
import cn.welraria.usermodel.bean.statistics.MostFrequentlySingles

class MostFrequentlySinglesAdapter(
    var list: List<MostFrequentlySingles>,
    var context: Activity
) : RecyclerView.Adapter<MostFrequentlySinglesAdapter.MostFrequentlySinglesViewHolder>() {
    /**
     * Both views are looked up once, when the holder is created, and reused on every bind.
     */
    class MostFrequentlySinglesViewHolder :RecyclerView.ViewHolder{
        var tvScore:TextView
        var tvTitle:TextView
        constructor(itemView: View):super(itemView){
            tvScore = itemView.findViewById(R.id.score_tv)
            tvTitle = itemView.findViewById(R.id.title_tv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostFrequentlySinglesViewHolder {
        val viewHolder2: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_most_frequently_singles_adapter_layout, parent, false)
        val holderViewA = MostFrequentlySinglesViewHolder(viewHolder2)
        return holderViewA
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MostFrequentlySinglesViewHolder, position: Int) {
        // A null count shows as 0 and a null name as empty text.
        holder.tvScore.text = "${list[position].count ?:0}"
        holder.tvTitle.text = "${list[position].projectName ?: ""}"
        // The font is applied again on each bind because holders are recycled.
        FontsUtils.setFonts(context, holder.tvScore)
    }
    /**
     * Replaces the whole list and rebinds every row, with no per-item change tracking.
     */
    fun updata(list2:List<MostFrequentlySingles>){
        list = list2
        notifyDataSetChanged()
    }
}
