/*
 * Shows a two-button message dialog from dialog_limit_layout. The message and the listener come
 * from the constructor, and the title and button labels from chained setters. These texts are
 * applied once, in initView during onCreate, so the setters must be called before the dialog is
 * first shown. Clicks go to OnDialogClickListener; cancel also dismisses the dialog, while submit
 * leaves closing it to the listener.
 */
package cn.welraria.login.custome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.welraria.login.R;

public class LimitDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private OnDialogClickListener listener;
    private TextView submitTxt, cancelTxt, contentTxt, titleTxt;
    private String title, positiveName, negativeName;

    public LimitDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LimitDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public LimitDialog(Context context, int themeResId, String content, OnDialogClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected LimitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Stores the title for initView instead of setting the window title; a String argument picks
     * this overload over Dialog.setTitle(CharSequence).
     */
    public LimitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LimitDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public LimitDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limit_layout);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Empty or null labels keep the texts defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onLeft(this, false);
            }
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onRight(this);
            }
        }
    }

    public interface OnDialogClickListener {
        void onRight(Dialog dialog);

        /**
         * This class always passes false for isJump.
         */
        void onLeft(Dialog dialog, boolean isJump);


    }

}
