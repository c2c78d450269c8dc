/*
 * Presents a non-cancelable dialog with a tip text, two text buttons and a back image, configured
 * by chained calls that each return the same dialog. The public constructors inflate the layout
 * and look up the views before any setter runs, and setCancelable(false) means the dialog closes
 * only through what the supplied click listeners do. The text-button setters show the button and
 * set its text and listener, while the NotText variants swap only the listener and leave text and
 * visibility as they are.
 */
package cn.welraria.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welraria.common.R;

public class SportInterruptDialog extends Dialog {

    private ImageView ivBack;
    private TextView tvTip, tvTop, tvBottom;

    public static SportInterruptDialog newInstance(Activity activity) {
        return new SportInterruptDialog(activity);
    }

    public SportInterruptDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public SportInterruptDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.interrupt_sport_dialog_layout);
        initView();
    }

    private void initView() {
        // With cancel disabled, the back key and taps outside do not dismiss the dialog, so
        // callers must dismiss it in one of their click listeners.
        setCancelable(false);
        ivBack = findViewById(R.id.iv_right_back);
        tvTip = findViewById(R.id.tv_tip);
        tvTop = findViewById(R.id.tv_continue);
        tvBottom = findViewById(R.id.tv_cancel);
    }

    /**
     * This constructor skips setContentView and initView, so the view fields stay null for
     * instances built through it.
     */
    protected SportInterruptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SportInterruptDialog title(String title) {
        tvTip.setText(title);
        return this;
    }

    public SportInterruptDialog topButton(CharSequence text, View.OnClickListener l) {
        tvTop.setVisibility(View.VISIBLE);
        tvTop.setText(text);
        tvTop.setOnClickListener(l);
        return this;
    }

    public SportInterruptDialog bottomButton(CharSequence text, View.OnClickListener l) {
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setText(text);
        tvBottom.setOnClickListener(l);
        return this;
    }

    /**
     * Only a click listener is attached; the image's visibility is left as the layout defines it.
     */
    public SportInterruptDialog topImageView(View.OnClickListener l) {
        ivBack.setOnClickListener(l);
        return this;
    }

    public SportInterruptDialog topNotTextButton(View.OnClickListener l) {
        tvTop.setOnClickListener(l);
        return this;
    }

    public SportInterruptDialog bottomNotTextButton(View.OnClickListener l) {
        tvBottom.setOnClickListener(l);
        return this;
    }

}
