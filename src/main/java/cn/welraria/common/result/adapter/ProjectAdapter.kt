/*
 * Binds result rows for a RecyclerView. Each ResultField.ItemsResultsBean gets an image, a name, a
 * whole-number score, a letter grade with matching color and background, and small tags for its
 * perfect, good and done counts. needLogin switches a row between a login prompt and a pass rate
 * with a caption built from tx. upData swaps the list and both settings, then rebinds everything.
 * scoreRank maps a score to a letter, which scoreRankTextColor and scoreRankTextBgColor turn into
 * styling; a click on the login view goes to onProjectClickListener if one is set.
 */
package cn.welraria.common.result.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.welraria.common.R
import cn.welraria.common.result.bean.resultBean.ResultField
import cn.welraria.common.util.FontsUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ProjectAdapter(
    var list: MutableList<ResultField.ItemsResultsBean>,
    var needLogin: Boolean, var tx: String, var context: Activity
) :
    RecyclerView.Adapter<ProjectAdapter.ProjectHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.common_adapter_item_project_layout, parent, false)
        return ProjectHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ProjectHolder, position: Int) {
        // No image load starts once the Activity is finishing, so a recycled ImageView keeps
        // whatever image an earlier bind put there.
        if (context.isFinishing) {
        } else {
            Glide.with(context)
                .load(list[position].imageUrl)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
                )
                .into(holder.iv) //此行不要删除
        }
        // When needLogin is true, the login view shows, the pass rate is GONE and the caption is
        // INVISIBLE, so the caption still takes up space; when it is false, the reverse holds.
        holder.tvLogin?.visibility = if (needLogin) View.VISIBLE else View.GONE
        holder.tvName.text = list[position].name
        holder.tvloctTxt.visibility = if (!needLogin) View.VISIBLE else View.INVISIBLE
        // toInt truncates, so a score of 87.9 shows as "87分".
        val className = list[position].score.toInt().toString() + "分"
        holder.tvScore.text = setTxtSyle(className)
        FontsUtils.setFonts(context, holder.tvScore)
        holder.tvLocalScore.visibility = if (!needLogin) View.VISIBLE else View.GONE
        if (!needLogin) {
            // passedRate is a fraction: 0.456 becomes 45.6, then 45, shown as "45%".
            val passedRateText = (list[position].passedRate * 100).toInt().toString() + "%"
            holder.tvLocalScore.text = setTxtSyle(passedRateText)
            FontsUtils.setFonts(context, holder.tvLocalScore)
            holder.tvloctTxt.text = "超过$tx"
        }
        // scoreRank runs three times on the same score; for example, 85.0 gives "A", which picks
        // txt_score_a and the grade_bg_a drawable.
        holder.tvGradeScore.text = scoreRank(list[position].score)
        holder.tvGradeScore.setTextColor(scoreRankTextColor(scoreRank(list[position].score)))
        holder.tvGradeScore.background =
            scoreRankTextBgColor(scoreRank(list[position].score))
        // Every tag added below shares this one LayoutParams object, each with a 10px left margin.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设置左边距为10px
        params.setMargins(10, 0, 0, 0)
        // Holders are recycled, so without this clear the tags from an earlier row would stay and
        // new ones would pile up on top of them.
        holder.ll.removeAllViews()
        // A tag appears only for a count that is non-null and non-zero; for example, perfect 2
        // yields "完美X2".
        if (list[position].perfect != null && list[position].perfect != 0) {
            val tvName = TextView(context)
            tvName.text = "完美X" + list[position].perfect
            // 11 / 1f is 11f, which the textSize setter takes as sp.
            tvName.textSize = 11 / 1f
            tvName.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_corner8_fillet_light_gray_rbtn
                )
            tvName.layoutParams = params
            holder.ll.addView(tvName)
        }
        if (list[position].good != null && list[position].good != 0) {
            val tvName = TextView(context)
            tvName.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_corner8_fillet_light_gray_rbtn
                )
            tvName.layoutParams = params
            tvName.text = "优秀X" + list[position].good
            tvName.textSize = 11 / 1f
            holder.ll.addView(tvName)
        }

        if (list[position].done != null && list[position].done != 0) {
            val tvName = TextView(context)
            tvName.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_corner8_fillet_light_gray_rbtn
                )
            tvName.text = "完成X" + list[position].done
            tvName.textSize = 11 / 1f
            tvName.layoutParams = params
            holder.ll.addView(tvName)
        }
        // A new listener is attached on each bind, and it reads onProjectClickListener only when
        // clicked, so a listener set after binding still gets the call.
        holder.tvLogin?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onProjectClickListener?.onProjectLogin()
            }
        })

    }

    /**
     * Any string other than "S", "A" or "B" falls through to the C color.
     */
    fun scoreRankTextColor(txt: String): Int {
        return when (txt) {
            "S" -> {
                ContextCompat.getColor(context, R.color.txt_score_s)
            }
            "A" -> {
                ContextCompat.getColor(context, R.color.txt_score_a)
            }
            "B" -> {
                ContextCompat.getColor(context, R.color.txt_score_b)
            }
            else -> {
                ContextCompat.getColor(context, R.color.txt_score_c)
            }
        }

    }

    /**
     * Only the last character is shrunk to 60% size, so "87分" keeps "87" full size. An empty str
     * gives a start of -1, and setSpan throws.
     */
    fun setTxtSyle(str: String): SpannableString {
        val striSpannableString = SpannableString(str)
        striSpannableString.setSpan(
            RelativeSizeSpan(0.6f),
            str.length - 1,
            str.length,
            0
        )
        return striSpannableString
    }

    /**
     * This uses the same letter mapping as scoreRankTextColor, with anything unmatched getting the
     * C background.
     */
    fun scoreRankTextBgColor(txt: String): Drawable? {
        return when (txt) {
            "S" -> {
                ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_s)
            }
            "A" -> {
                ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_a)
            }
            "B" -> {
                ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_b)
            }

            else -> {
                ContextCompat.getDrawable(context, R.drawable.shape_corner6_fillet_grade_bg_c)
            }
        }

    }

    /**
     * Each child view is looked up once per holder. Only tvLogin is typed nullable, and
     * onBindViewHolder reaches it only with ?.
     */
    class ProjectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv = itemView.findViewById<ImageView>(R.id.adapter_project_iv)
        var tvName = itemView.findViewById<TextView>(R.id.adapter_project_name_tv)
        var tvloctTxt = itemView.findViewById<TextView>(R.id.adapter_project_local_txt)

        var tvScore = itemView.findViewById<TextView>(R.id.adapter_project_comprehensive_score)
        var tvGradeScore = itemView.findViewById<TextView>(R.id.adapter_project_grade_score)

        var tvLocalScore = itemView.findViewById<TextView>(R.id.adapter_project_local_score)
        var ll =
            itemView.findViewById<LinearLayout>(R.id.adapter_project_score_state_ll)
        var rl = itemView.findViewById<RelativeLayout>(R.id.adapter_prject_right_rl)
        var tvLogin: TextView? = itemView.findViewById<TextView>(R.id.adapter_prject_right_login_tv)
    }

    /**
     * The list reference is replaced rather than its contents copied, and all rows are rebound so
     * the new tx and needLogin reach rows already on screen.
     */
    fun upData(itemsResults: MutableList<ResultField.ItemsResultsBean>, fieldName: String, ndLogin: Boolean) {
        this.list = itemsResults
        tx = fieldName
        needLogin = ndLogin
        notifyDataSetChanged()
    }

    /**
     * This stays null until setonProjectClickListener is called, and until then clicks on the
     * login view do nothing.
     */
    var onProjectClickListener: OnProjectClickListener? = null

    fun setonProjectClickListener(onProjectClickListener: OnProjectClickListener) {
        this.onProjectClickListener = onProjectClickListener

    }

    interface OnProjectClickListener {
        public fun onProjectLogin()
    }

    /**
     * The lower edges are inclusive: 90 gives S, 89.99 and 80 give A, 70 gives B and 69.9 gives C.
     * NaN also ends at C, since every comparison with NaN is false.
     */
    fun scoreRank(rk: Double) : String {
        return if (rk >= 90) {
            "S"
        } else if (rk < 90 && rk >= 80) {
            "A"
        } else if (rk < 80 && rk >= 70) {
            "B"
        } else {
            "C"
        }
    }
}
