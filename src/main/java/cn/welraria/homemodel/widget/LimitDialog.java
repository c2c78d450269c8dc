/*
 * A warning dialog whose title, button labels and body text are stored in fields and applied to
 * the layout once, in onCreate. The chained setters must therefore run before the dialog is first
 * shown; later calls do not change the views. Clicks on the two buttons are forwarded to an
 * optional OnDialogClickListener. The cancel button also dismisses the dialog, while the submit
 * button leaves dismissal to the listener.
 */
package cn.welraria.homemodel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.welraria.homemodel.R;

public class LimitDialog extends Dialog implements View.OnClickListener {

    private android.content.Context mContext;
    private String content;
    private OnDialogClickListener listener;
    /**
     * Null or empty values leave the text defined in the layout untouched; see initView.
     */
    private String title, positiveName, negativeName;

    private TextView titleTxt, submitTxt, cancelTxt, contentTxt;

    public LimitDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public LimitDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }


    public LimitDialog(Context context, int themeResId, String content, OnDialogClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected LimitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public LimitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LimitDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public LimitDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning_layout);
        // Touches outside the dialog do not dismiss it, so it closes only through a button, the
        // back key, or code.
        setCanceledOnTouchOutside(false);
        initView();
    }


    /**
     * Runs once from onCreate, so it reads the fields as they stand at first show.
     */
    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // The constructors that take no content leave this null, and the content view then shows
        // no text.
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title) ) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left callback always receives isUnderLine as false, and the dialog is dismissed
        // after the listener returns, even when there is no listener.
        if (id == R.id.cancel) {
            if(listener != null) {
                listener.onLeft(this, false);
            }
            dismiss();
        } else if (id == R.id.submit) {
            //非自动关闭按钮需要重写这个方法
            if(listener != null) {
                listener.onRight(this);
            }
        }
    }
    /**
     * Left means the cancel view and right means the submit view.
     */
    public interface OnDialogClickListener {

        /**
         * 右边按钮点击
         */
        void onRight(Dialog dialog);

        /**
         * 左边按钮点击
         */
        void onLeft(Dialog dialog, boolean isUnderLine);
    }
}
