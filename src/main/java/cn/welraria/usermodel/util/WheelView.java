package cn.welraria.usermodel.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date wheel of the profile's birthday popup: the same wheel as login's
 * cn.welraria.login.custome.WheelView (offset, items, selection, selected item and index, and a
 * listener told of each selection), joined here under usermodel's name.
 */
public class WheelView extends cn.welraria.login.custome.WheelView {

    public interface OnWheelViewListener extends cn.welraria.login.custome.WheelView.OnWheelViewListener {
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
