/*
 * A confirm dialog with a content text, an optional title and a left and a right button, built
 * from an inflated layout in the constructor. Labels and content are kept in fields and written to
 * the views again on every show(), so the text setters take effect at the next show. Colours,
 * visibility and gravity are applied to the views at once. Both buttons dismiss the dialog before
 * notifying the optional MyDialogClickListener.
 */
package cn.welraria.homemodel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.welraria.common.R;

public class MyDialog extends AlertDialog implements View.OnClickListener {

    private TextView mTextViewContent;
    private TextView mTextViewLeft;
    private TextView mTextViewRight;
    private TextView mTitle;
    private View mVerticalDivider;

    private String strLeft;
    private String strRight;
    private String strContent;

    private MyDialogClickListener mMyDialogClickListener;

    public MyDialog(Context context, String strContent) {
        // The defaults are "取消" (cancel) on the left and "确定" (confirm) on the right.
        this(context, strContent, "取消", "确定");
    }

    public MyDialog(Context context, String strContent, String strLeft, String strRight) {
        super(context, R.style.add_dialog);
        this.strContent = strContent;
        this.strLeft = strLeft;
        this.strRight = strRight;
        // inflateLayout must come first, because initListener attaches click handlers to the views
        // it finds.
        inflateLayout(context);
        initListener();
    }

    public MyDialog(final Context context, String strContent, String title, String strLeft, String strRight) {
        this(context, strContent, strLeft, strRight);
        // This runs after this(...) has inflated the layout, so mTitle already exists. Only this
        // constructor and the title-taking show methods make the title visible.
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    private void inflateLayout(Context context) {
        // With setCancelable(false), the back key does not close the dialog, so it closes only
        // through the buttons or code.
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(cn.welraria.homemodel.R.layout.home_layout_my_dialog_view, null);

        mTitle = view.findViewById(cn.welraria.homemodel.R.id.tv_dialog_title);


        mTextViewContent = view.findViewById(cn.welraria.homemodel.R.id.app_dialog_tv_content);
        // This sets an initial value only; show() writes strContent to the view again on every
        // call.
        mTextViewContent.setText(strContent);

        mTextViewLeft = view.findViewById(cn.welraria.homemodel.R.id.app_dialog_tv_left);
        mTextViewRight = view.findViewById(cn.welraria.homemodel.R.id.app_dialog_tv_right);
        mVerticalDivider = view.findViewById(cn.welraria.homemodel.R.id.verticalDivider_view);

        mTextViewLeft.setText(strLeft);
        mTextViewRight.setText(strRight);

        setView(view);
    }


    public void show(String strContent){
        this.strContent=strContent;
        show();
    }

    public void show(String title,String strContent){
        this.strContent=strContent;
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * This hides the left button but not the divider, and it sets the right label, which show()
     * then applies. The left button stays hidden on later shows until onlyRightButton(false) is
     * called.
     */
    public void show(String title,String strContent,String sttrRight){
        this.strContent=strContent;
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        mTextViewLeft.setVisibility(View.GONE);
        this.strRight=sttrRight;
        show();
    }

    /**
     * Hides or shows the left button together with the vertical divider between the buttons.
     */
    public void onlyRightButton(boolean isOnly){
        if (isOnly){
            mTextViewLeft.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        }else {
            mTextViewLeft.setVisibility(View.VISIBLE);
            mVerticalDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect at the next show(). The colour setters below change the view immediately
     * instead.
     */
    public void setLeftButtonText(String leftText) {
        this.strLeft = leftText;
    }

    public void setLeftButtonColor(int color) {
        mTextViewLeft.setTextColor(color);
    }

    public void setRightButtonText(String rightText) {
        this.strRight = rightText;
    }

    public void setRightButtonColor(int color) {
        mTextViewRight.setTextColor(color);
    }

    @Override
    public void show() {
        // The labels and content are written back each time so that values stored by the setters
        // and the show variants reach the views.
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
        // Dismissal comes before the callback, so a listener may safely show this dialog again.
        // Both buttons behave the same apart from which callback they call.
        if (v.getId() == cn.welraria.homemodel.R.id.app_dialog_tv_left) {
            if (isShowing()) {
                dismiss();
            }
            if (mMyDialogClickListener != null) {
                mMyDialogClickListener.onLeftButtonClick();
            }
        } else  if(v.getId() == cn.welraria.homemodel.R.id.app_dialog_tv_right){
            if (isShowing()) {
                dismiss();
            }
            if (mMyDialogClickListener != null) {
                mMyDialogClickListener.onRightButtonClick();
            }
        }
    }

    public void setMyDialogClickListener(MyDialogClickListener myDialogClickListener) {
        this.mMyDialogClickListener = myDialogClickListener;
    }

    /**
     * align is a Gravity value passed straight to the content TextView.
     */
    public void setContentAlign(int align) {
        mTextViewContent.setGravity(align);
    }


    public String getStrContent() {
        return strContent;
    }

    public interface MyDialogClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
