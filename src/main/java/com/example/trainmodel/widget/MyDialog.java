/*
 * Two-button alert dialog with a fixed layout inflated once in the constructor. Content and button
 * text are kept in fields and copied into the views each time show() runs, so the text setters and
 * show overloads take effect only on the next show. Button taps dismiss the dialog and then call
 * an optional MyDialogClickListener. Because setCancelable(false) is applied, back presses and
 * outside touches do not cancel the dialog.
 */
package com.example.trainmodel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.welraria.common.R;

public class MyDialog extends AlertDialog implements View.OnClickListener {

    private String strContent;
    private String strLeft;
    private String strRight;
    private TextView mTextViewContent;
    private TextView mTextViewLeft;
    private TextView mTextViewRight;
    private MyDialogClickListener mMyDialogClickListener;
    private TextView mTitle;
    private View mVerticalDivider;

    /**
     * Uses 取消 and 确定 as the default left and right labels and leaves the title view as the layout
     * defines it.
     */
    public MyDialog(Context context, String content) {
        this(context, content, "取消", "确定");
    }

    /**
     * Runs the four-argument constructor first, because mTitle exists only after inflateLayout; it
     * then sets and shows the title.
     */
    public MyDialog(Context context, String content, String title, String leftButton, String rightButton) {
        this(context, content, leftButton, rightButton);
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public MyDialog(Context context, String strContent, String strLeft, String strRight) {
        super(context, R.style.add_dialog);
        this.strContent = strContent;
        this.strLeft = strLeft;
        this.strRight = strRight;
        inflateLayout(context);
        initListener();
    }

    private void inflateLayout(Context context) {
        setCancelable(false);
        // The view is inflated with no parent and then handed to setView, so the AlertDialog hosts
        // it as its custom content.
        View convertView = LayoutInflater.from(context).inflate(com.example.trainmodel.R.layout.train_layout_my_dialog_view, null);
        mTitle = convertView.findViewById(com.example.trainmodel.R.id.tv_dialog_title);
        mTextViewContent = convertView.findViewById(com.example.trainmodel.R.id.app_dialog_tv_content);
        mTextViewContent.setText(strContent);
        mTextViewLeft = convertView.findViewById(com.example.trainmodel.R.id.app_dialog_tv_left);
        mTextViewRight = convertView.findViewById(com.example.trainmodel.R.id.app_dialog_tv_right);
        mVerticalDivider = convertView.findViewById(com.example.trainmodel.R.id.verticalDivider_view);
        mTextViewLeft.setText(strLeft);
        mTextViewRight.setText(strRight);
        setView(convertView);
    }

    /**
     * Only updates the stored content; the title and button settings stay as they were before.
     */
    public void show(String content) {
        this.strContent = content;
        show();
    }

    public void show(String title, String content) {
        this.strContent = content;
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Hides the left button for this show and every later one, until onlyRightButton(false) makes
     * it visible again.
     */
    public void show(String title, String content, String rightButton) {
        this.strContent = content;
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        mTextViewLeft.setVisibility(View.GONE);
        this.strRight = rightButton;
        show();
    }

    /**
     * Hides or shows the left button together with the divider between the two buttons.
     */
    public void onlyRightButton(boolean only) {
        if (only) {
            mTextViewLeft.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        } else {
            mTextViewLeft.setVisibility(View.VISIBLE);
            mVerticalDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text is only stored here; the label appears on the next show().
     */
    public void setLeftButtonText(String text) {
        this.strLeft = text;
    }

    public void setLeftButtonColor(int textColor) {
        mTextViewLeft.setTextColor(textColor);
    }

    public void setRightButtonText(String text) {
        this.strRight = text;
    }

    public void setRightButtonColor(int textColor) {
        mTextViewRight.setTextColor(textColor);
    }

    @Override
    public void show() {
        // Copies the stored strings into the views just before showing, which is what makes the
        // text setters and show overloads take effect.
        mTextViewLeft.setText(strLeft);
        mTextViewRight.setText(strRight);
        mTextViewContent.setText(strContent);
        super.show();
    }

    private void initListener() {
        mTextViewLeft.setOnClickListener(this);
        mTextViewRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.example.trainmodel.R.id.app_dialog_tv_left) {
            // The dialog is dismissed before the listener is called, so the listener sees a closed
            // dialog and may show it again with new text.
            if (isShowing()) {
                dismiss();
            }

            if (mMyDialogClickListener != null) {
                mMyDialogClickListener.onLeftButtonClick();
            }

        } else if (i == com.example.trainmodel.R.id.app_dialog_tv_right) {
            if (isShowing()) {
                dismiss();
            }

            if (mMyDialogClickListener != null) {
                mMyDialogClickListener.onRightButtonClick();
            }

        }
    }

    public void setMyDialogClickListener(MyDialogClickListener myDialogClickListener) {
        mMyDialogClickListener = myDialogClickListener;
    }

    /**
     * Returns the stored content, which may be newer than the text on screen until show() runs.
     */
    public String getStrContent() {
        return strContent;
    }

    public void setContentAlign(int gravityFlag) {
        mTextViewContent.setGravity(gravityFlag);
    }

    public interface MyDialogClickListener {

        /**
         * 左边按钮点击处理
         */
        void onLeftButtonClick();

        /**
         * 右边按钮点击处理
         */
        void onRightButtonClick();
    }
}
