/*
 * Shows a horizontal row of plain tag strings, with one text view per entry. The owner pushes a
 * new list through setData, which copies the entries into the adapter's own list and redraws every
 * row. Binding only sets each row's text. The click listener and selected position are stored for
 * callers, but binding never reads them.
 */
package cn.welraria.homemodel.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.homemodel.R;

import java.util.ArrayList;
import java.util.List;

public class ComTagAdapter extends RecyclerView.Adapter<ComTagAdapter.ViewHolder> {
    /**
     * Owned by the adapter and starts empty, so getItemCount is 0 until the first setData.
     */
    private List<String> mSelectList = new ArrayList<>();
    private OnItemClickListener mListener;
    public static final String TAG = "ComTagAdapter";
    private int selectedPosition;


    /**
     * Clears before adding so the adapter list matches the argument exactly and nothing from a
     * previous holder bind is left behind. A full refresh is signalled because both the count and
     * the content of the rows may change.
     */
    public void setData(List<String> list) {
        mSelectList.clear();
        mSelectList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_rv_com_tag, parent, false);
        return new ComTagAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ComTagAdapter.ViewHolder holder, int position) {
        String title = mSelectList.get(position);
        holder.textItemName.setText(title);
    }

    @Override
    public int getItemCount() {
        return mSelectList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, String sportItemSelfOptional);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textItemName;

        public ViewHolder(View view) {
            super(view);
            textItemName = view.findViewById(R.id.tag_name);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
