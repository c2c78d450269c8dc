/*
 * Base for centered dialog fragments without a title. Subclasses supply a layout, bind its views
 * and run an init hook. onCreate keeps the context and removes the title. onCreateView inflates
 * the layout and hands it to the subclass. onStart sizes and styles the window through overridable
 * width, height, background and animation hooks. init runs once from onCreateView and again on
 * every onResume.
 */
package cn.welraria.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.welraria.common.util.BackgroundFactory;
import cn.welraria.common.util.ViewUtil;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onCreate. width() converts dip with it, and onStart skips window sizing while it is
     * null.
     */
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        setStyle(STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);

        // init runs before setItemView gets the root, and onResume calls it again, so on first
        // display it runs twice.
        init();

        setItemView(root);


        return root;
    }


    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();

        // Without attributes or a context, the window keeps its default size and background.
        if (lp == null || mContext == null) {
            return;
        }

        lp.width = width();
        lp.height = height();

        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        window.setBackgroundDrawable(background());
        // Zero keeps the window's default animation.
        if (windowAnimations() != 0) {
            window.setWindowAnimations(windowAnimations());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        init();
    }

    protected abstract int getLayoutResId();


    protected abstract void setItemView(View view);

    protected abstract void init();


    protected int width() {
        return ViewUtil.dip2px(mContext, 271);
    }

    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected Drawable background() {

        return BackgroundFactory.createWithCorner(8, Color.WHITE);
    }

    protected int windowAnimations() {
        return 0;
    }

    protected  void getIsDis(boolean isDis){
    }

}
