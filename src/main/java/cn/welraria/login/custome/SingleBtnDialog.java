/*
 * Turns LimitDialog into a one-button notice. The constructor wraps the caller's one-method
 * listener in a LimitDialog listener, and onCreate hides the cancel view once the parent dialog
 * has set up its layout.
 */
package cn.welraria.login.custome;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.welraria.login.R;

/**
 * LimitDialog with its confirm button only: the title is the message and the button reports
 * onSubmit.
 */
public class SingleBtnDialog extends LimitDialog {

    public SingleBtnDialog(Context context, int themeResId, String content, final OnDialogClickListener listener) {
        // A right-button click is passed on as onSubmit. A left-button click does nothing, and
        // with a null listener the right button only does what LimitDialog itself does.
        super(context, themeResId, content, new LimitDialog.OnDialogClickListener() {
            @Override
            public void onRight(Dialog dialog) {
                if (listener != null) {
                    listener.onSubmit(dialog);
                }
            }

            @Override
            public void onLeft(Dialog dialog, boolean isJump) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so that the cancel view exists to be found.
        findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    public interface OnDialogClickListener {
        void onSubmit(Dialog dialog);
    }
}
