/*
 * Confirmation dialog built from train_dialog_limit_layout, showing a content message with a title
 * and two buttons whose labels can be overridden. Callers must set the title and labels through
 * the chaining setters before the dialog is first shown, because initView reads them once in
 * onCreate. Button taps are routed through onClick to an optional OnDialogClickListener.
 */
package com.example.trainmodel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.trainmodel.R;

public class LimitDialog extends Dialog implements View.OnClickListener {
    private String content;
    /**
     * Only the four-argument constructor sets the listener; with the other constructors, taps
     * never reach a listener.
     */
    private LimitDialog.OnDialogClickListener listener;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private Context mContext;
    private String positiveName;
    private String negativeName;
    private String title;

    public LimitDialog(@NonNull Context context) {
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

    protected LimitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public LimitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LimitDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public LimitDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_dialog_limit_layout);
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
        // A null or empty label or title leaves the layout's own text in place. Content is always
        // set, and a null content shows as empty text.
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
        // Cancel always dismisses after notifying the listener with false. Submit only notifies
        // onRight and leaves the dialog open, so the listener must dismiss it itself.
        if (id == R.id.cancel) {
            if (listener != null) listener.onLeft(this,false);
            this.dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onRight(this);
            }
        }
    }

    public interface OnDialogClickListener {
        /**
         * onLeft is called only from the cancel button, and the flag passed to it is always false.
         */
        void onLeft(Dialog dialog,boolean is);

        void onRight(Dialog dialog);
    }
}
