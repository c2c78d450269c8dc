/*
 * Wraps a caller-supplied view in a shared bottom-sheet layout and shows it as a full-width popup
 * at the bottom of an activity's window. The constructor nests the view and configures the popup;
 * show places it, then dims the activity window until bgAlpha is called again, for instance with
 * 1f.
 */
package cn.welraria.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.welraria.common.R;

public class BaseBottomPopu extends PopupWindow {

    private Context context;
    public LinearLayout ppAll;
    public View mContentView;

    public BaseBottomPopu() {
    }

    public BaseBottomPopu(Context context, View mContentView) {
        this.context = context;
        // The parameter mContentView shadows the field: the field gets the inflated wrapper, while
        // the parameter is the caller's view that is added into ppAll below.
        this.mContentView = LayoutInflater.from(context).inflate(R.layout.base_popup_windows_layout, null);
        ppAll = this.mContentView.findViewById(R.id.base_pp_ll);
        ppAll.addView(mContentView);
        //设置弹出窗体的View
        this.setContentView(this.mContentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置弹出窗体动画
        this.setAnimationStyle(R.style.BottomDialog);
    }

    /**
     * @param alpha 1表示完全不透明
     */
    public void bgAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void show(Activity activity) {
        // Anchoring on the decor view with BOTTOM gravity and zero offsets puts the popup at the
        // bottom edge of the whole window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        bgAlpha(0.6f, activity);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}
