package cn.welraria.usermodel.util;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the statistics bar chart so that a bar settles in the middle column; the settled bar is
 * then reported by SliderLayoutManager.
 */
public class FixLinearSnapHelper extends LinearSnapHelper {
}
