/*
 * Stand-in for com.leon.myapplication.horizontalpicker.SliderLayoutManager, a small app-local
 * picker class that is not served anywhere: written from its one caller (usermodel DayFragmeng).
 */
package com.leon.myapplication.horizontalpicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for a horizontal picker: when scrolling settles, the item whose centre is
 * nearest the centre of the RecyclerView is reported to the callback as the selected one.
 */
public class SliderLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(int layoutPosition);
    }

    private final RecyclerView recyclerView;
    private OnItemSelectedListener callback;

    public SliderLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    public void setCallback(OnItemSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || callback == null || getChildCount() == 0) {
            return;
        }
        int centre = recyclerView.getWidth() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        callback.onItemSelected(recyclerView.getChildLayoutPosition(nearest));
    }
}
