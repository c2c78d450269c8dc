package cn.welraria.homemodel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home part's name for the rounded-corner ImageView; the one implementation is
 * com.example.trainmodel.widget.RoundImageView.
 */
public class RoundImageView extends com.example.trainmodel.widget.RoundImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
