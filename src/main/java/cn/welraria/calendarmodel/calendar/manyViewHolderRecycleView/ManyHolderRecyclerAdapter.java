/*
 * Adapts a RecyclerView to two kinds of rows, each with its own holder type, and leaves inflation,
 * binding and the per-kind counts to a subclass. The item count is the sum of the two counts, and
 * each position's view type picks which create and bind hook runs. By default the first
 * getOneViewCount() positions are kind one and the rest are kind two.
 */
package cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ManyHolderRecyclerAdapter<OneHolder extends RecyclerView.ViewHolder, TwoHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int TYPE_ONE = 0;
    public static int TYPE_TWO = 1;

    public DetailsCallBack detailsCallBack;

    public DetailsCallBack getDetailsCallBack() {
        return detailsCallBack;
    }

    public void setDetailsCallBack(DetailsCallBack detailsCallBack) {
        this.detailsCallBack = detailsCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dispatch compares with the literal 0, so any view type other than 0 gets a kind-two
        // holder, and getItemViewType must return 0 for kind one.
        if (viewType == 0) {
            return onCreateViewOneHolder(parent, viewType);
        } else {
            return onCreateViewTwoHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getOneViewCount();
        getTwoViewCount();

        // The type is recomputed through getItemViewType, so a subclass override decides both
        // which holder was created and which bind hook runs here, which keeps the unchecked casts
        // consistent.
        int holderType = getItemViewType(position);
        if (holderType == 0) {
            OneHolder aHolder = (OneHolder) holder;
            onBindViewOneHolder(aHolder, position);
        } else {
            TwoHolder aHolder = (TwoHolder) holder;
            onBindViewTwoHolder(aHolder, position);
        }

    }

    @Override
    public int getItemCount() {
        return getOneViewCount() + getTwoViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getOneViewCount() ? TYPE_ONE : TYPE_TWO;
    }

    public abstract OneHolder onCreateViewOneHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewOneHolder(OneHolder holder, int position);

    public abstract TwoHolder onCreateViewTwoHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewTwoHolder(TwoHolder holder, int position);

    public abstract int getOneViewCount();

    public abstract int getTwoViewCount();


    public interface DetailsCallBack {
        void getDetailsData(String id, long startTime, int position);
    }

}
