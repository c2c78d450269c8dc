/*
 * Builds a themed alert dialog from a fixed layout with a title, a message and two text buttons,
 * configured by chained calls. Instances come only from newInstance, which inflates the layout and
 * looks up all four views before any setter can run; each setter then changes one view and returns
 * the same dialog so calls can be chained before show. Later calls override earlier ones on the
 * same view, so the last visibility, text or colour call applied to a button wins.
 */
package cn.welraria.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.welraria.common.R;

/**
 * Description: 专用上提示使用的dialog
 */
public class CommonDialog extends Dialog {

    private TextView mTvTitle, mTvContent, mTvLeft, mTvRight;

    public static CommonDialog newInstance(Activity activity) {
        return new CommonDialog(activity);
    }

    /**
     * The constructors are private so every instance goes through newInstance and always carries
     * the common_dialog style.
     */
    private CommonDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
        // The content view has to be set before initView, because findViewById searches that
        // content; the lookups would return null without it.
        setContentView(R.layout.common_dialog_common);
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title_dialog_common);
        mTvContent = findViewById(R.id.tv_content_dialog_common);
        mTvLeft = findViewById(R.id.tv_left_dialog_common);
        mTvRight = findViewById(R.id.tv_right_dialog_common);
    }

    public CommonDialog title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public CommonDialog contentMessage(String contentMessage) {
        mTvContent.setText(contentMessage);
        return this;
    }

    /**
     * Despite the name, this always hides the left button with GONE, which also frees its layout
     * space; a later leftButton call makes it visible again.
     */
    public CommonDialog leftButtonVisibility() {
        mTvLeft.setVisibility(View.GONE);
        return this;
    }

    /**
     * Sets the message text colour, not its size; the int is a colour value.
     */
    public CommonDialog contentMessageSize(int color) {
        mTvContent.setTextColor(color);
        return this;
    }

    public CommonDialog leftButton(CharSequence text, View.OnClickListener l) {
        mTvLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(l);
        return this;
    }

    public CommonDialog rightButton(CharSequence text, View.OnClickListener l) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(text);
        mTvRight.setOnClickListener(l);
        return this;
    }

    public CommonDialog leftColorButton(int color) {
        mTvLeft.setTextColor(color);
        return this;
    }

    public CommonDialog rightColorButton(int color) {
        mTvRight.setTextColor(color);
        return this;
    }

    /**
     * The view getters expose the internal views for changes the chained setters do not cover;
     * they are non-null once construction has finished.
     */
    public TextView getLeftButton() {
        return mTvLeft;
    }

    public TextView getRightButton() {
        return mTvRight;
    }

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public TextView getContentTextView() {
        return mTvContent;
    }

}
