/*
 * Shows an alert dialog with a group of radio buttons and a save label, and forwards both kinds of
 * user action to one callback interface. Construction inflates the layout, attaches it with
 * setView and registers the two view listeners; each listener reads the public callback field at
 * event time and does nothing while it is null. A choice in the group reports the trimmed text of
 * the checked button, and a tap on the save label reports only that it happened.
 */
package cn.welraria.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welraria.common.R;

public class FeelDialog extends AlertDialog {


    private RadioGroup rgView;
    private TextView tvSave;
    private TextView tvMassage;
    private TextView tvTitle;
    //定义布局对象
    private View view;
    private String title;
    private String massage;
    /**
     * Public and read on each event, so it can be assigned or replaced after construction, which
     * the one-argument constructor requires because it never sets it.
     */
    public FeelDialogOnClickListener mFeelDialogOnClickListener;

    public FeelDialog(Context context) {
        super(context);
        inflateLayout(context);
        initListener();
    }

    /**
     * Only the callback is stored here; the dialog style comes from the add_dialog resource.
     */
    public FeelDialog(Context context, String title, String massage, FeelDialogOnClickListener mFeelDialogOnClickListener) {
        super(context, R.style.add_dialog);
        //设置布局
        this.mFeelDialogOnClickListener = mFeelDialogOnClickListener;
        inflateLayout(context);
        initListener();
    }

    //在调用方法中show
    @Override
    public void show(){
        super.show();
    }


    /**
     * These two protected constructors do not inflate the layout or register listeners, so the
     * view fields stay null for instances built through them.
     */
    protected FeelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected FeelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void inflateLayout(Context context) {
        // Inflating with a null parent means the root's layout parameters are not applied against
        // a container; setView then hands the view to the alert dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feel_layout, null);
        rgView = view.findViewById(R.id.feel_radio_group);
        tvSave = view.findViewById(R.id.tv_save);

        setView(view);


    }

    private void initListener() {
        rgView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mFeelDialogOnClickListener != null){
                    // The checked id is looked up on the dialog's own view tree, which contains
                    // the inflated layout once setView has attached it.
                    RadioButton radioButton =  findViewById(checkedId);
                    // The button text is trimmed so surrounding spaces in the label do not reach
                    // the callback.
                    mFeelDialogOnClickListener.onRadionState(radioButton.getText().toString().trim());
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFeelDialogOnClickListener != null){
                    mFeelDialogOnClickListener.onTextViewClickListener();
                }
            }
        });
    }

    public interface FeelDialogOnClickListener{
        void onRadionState(String name);
        void onTextViewClickListener();
    }



}
