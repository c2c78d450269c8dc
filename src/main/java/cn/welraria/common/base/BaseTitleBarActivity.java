/*
 * Base MVP activity that sets up the status bar and places every content layout under a title bar.
 * onCreate picks a translucent light status bar or cancels it, according to useStatusBar.
 * setContentView(int) stacks the inflated title and content in a vertical LinearLayout and then
 * installs that container. Subclasses supply the title text and the onClick handler, and may
 * replace the title layout or the way content is added.
 */
package cn.welraria.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.welraria.common.R;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.base.basemvp.IPresenter;
import cn.welraria.common.util.L;
import cn.welraria.common.util.StatusBarUtil;

public abstract class BaseTitleBarActivity<P extends IPresenter> extends BaseMvpActivity<P> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By default the root fits system windows under a transparent, light-mode status bar.
        if (useStatusBar()) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, R.color.transparent));
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            StatusBarUtil.cancelStatusBar(this);
        }

    }

    /**
     * The final setContentView call passes the built View, so it reaches the View overload and
     * this int overload is not entered again.
     */
    @Override
    public void setContentView(int layoutResId) {
        LinearLayout contentLayout = new LinearLayout(this);

        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(this);

        // title
        try {
            // If inflating or binding the title fails, the error is logged and the content is
            // still added below.
            View titleView = inflater.inflate(titleLayoutResId(), contentLayout, false);
            contentLayout.addView(titleView);

            initTitleBar(titleView);

        } catch (Exception e) {
            e.printStackTrace();
            L.d("添加titleBar出错：" + e.getMessage());
        }

        // content
        addContentView(inflater, contentLayout, layoutResId);

        // set
        setContentView(contentLayout);
    }


    protected int statusBarColor() {
        return ContextCompat.getColor(this, R.color.background);
    }

    protected int titleLayoutResId() {
        return R.layout.title;
    }

    protected void initTitleBar(View root) {

        TextView tvTitle = root.findViewById(R.id.tv_title);
        ImageView iv_back =  root.findViewById(R.id.iv_back);
        // A null or empty title shows as an empty string, and title() is called twice.
        tvTitle.setText(TextUtils.isEmpty(title()) ? "" : title());
    }

    protected void addContentView(LayoutInflater inflater, LinearLayout contentLayout, int contentLayoutId) {
        contentLayout.addView(inflater.inflate(contentLayoutId, contentLayout, false));
    }

    protected abstract String title();

    protected boolean useStatusBar() {
        return true;
    }


}
