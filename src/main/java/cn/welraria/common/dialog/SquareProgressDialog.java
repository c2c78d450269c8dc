/*
 * Shows a square loading dialog as a fragment of an AppCompatActivity, with an optional message
 * that can be set before or after its view exists. popup cancels any dismiss still waiting for the
 * activity to resume, then shows the fragment under a fixed tag. dismissOnResume registers a
 * one-shot lifecycle observer that removes itself on the next ON_RESUME and dismisses only if the
 * fragment is still added; the single pending-observer field is shared by both methods so a popup
 * after a deferred dismiss is not closed by it.
 */
package cn.welraria.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.welraria.common.R;
import cn.welraria.common.base.BaseDialogFragment;
import cn.welraria.common.util.ViewUtil;

/**
 * Description: 加载圈
 */
public class SquareProgressDialog extends BaseDialogFragment {

    public TextView mMessage;

    /**
     * Keeps the last message so setItemView can apply it when the view is created after setMessage
     * was called.
     */
    private String mMessageStr;

    /** A dismiss waiting for its activity to resume; a popup before that cancels it. */
    private LifecycleEventObserver mPendingDismiss;

    public static SquareProgressDialog newInstance() {
        return new SquareProgressDialog();
    }

    public void popup(Context context) {
        // Any other context type is ignored silently, since both the lifecycle and the support
        // fragment manager come from AppCompatActivity.
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        // Cancelling first keeps an earlier dismissOnResume from closing the dialog that is about
        // to be shown.
        cancelPendingDismiss(((AppCompatActivity) context).getLifecycle());
        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        // Removing this fragment before show avoids adding the same instance twice when popup is
        // called while it is still attached.
        manager.beginTransaction().remove(this).commit();
        show(manager, SquareProgressDialog.class.getName());
    }

    /**
     * For a dismiss that comes while another screen is in front: the dialog is dismissed when the
     * activity resumes, if it was shown by then.
     */
    public void dismissOnResume(AppCompatActivity activity) {
        Lifecycle lifecycle = activity.getLifecycle();
        // Only one deferred dismiss is kept; a new call drops the previous observer before
        // registering its own.
        cancelPendingDismiss(lifecycle);
        mPendingDismiss = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself first so it fires once; if the activity is
                    // already resumed when it is added, the lifecycle replays the events up to
                    // ON_RESUME and the dismiss runs at once.
                    cancelPendingDismiss(lifecycle);
                    if (isAdded()) {
                        dismiss();
                    }
                }
            }
        };
        lifecycle.addObserver(mPendingDismiss);
    }

    /**
     * The observer is removed from the lifecycle passed in, so callers must pass the same
     * activity's lifecycle that it was added to.
     */
    private void cancelPendingDismiss(Lifecycle lifecycle) {
        if (mPendingDismiss != null) {
            lifecycle.removeObserver(mPendingDismiss);
            mPendingDismiss = null;
        }
    }

    public void close() {
        dismiss();
    }

    public void setMessage(String message) {
        this.mMessageStr = message;
        // Before the view exists mMessage is null, so only the stored string is updated and
        // setItemView applies it later.
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void setItemView(View view) {
        mMessage = view.findViewById(R.id.message_textView);
        if (mMessage != null && mMessageStr != null) {
            mMessage.setText(mMessageStr);
        }
    }

    @Override
    protected int width() {
        // The dialog is 150 dp wide, and height returns the same value, so it is always square.
        return ViewUtil.dip2px(mContext,150f);
    }

    @Override
    protected int height() {
        return width();
    }

    @Override
    protected void init() {

    }
}
