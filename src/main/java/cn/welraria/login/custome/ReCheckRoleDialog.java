/*
 * Dialog for picking one of seven role buttons, where roles that are already bound show greyed out
 * and cannot be clicked. onCreate inflates dialog_recheck_layout. initView then finds the views,
 * attaches the click listener and only afterwards calls initState, which greys out the codes in
 * checkedList and fills in the tip text. onClick keeps one highlighted button through selectedRole
 * and clearOtherCheckState. On commit it turns the button number into the role code used in
 * checkedList and passes that to the listener. Buttons are numbered in layout order, which differs
 * from the role codes for buttons 3 to 6.
 */
package cn.welraria.login.custome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welraria.login.R;

import java.util.List;

public class ReCheckRoleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnDialogClickListener listener;

    /**
     * 选中角色
     */
    private TextView tvRole1, tvRole2, tvRole3, tvRole4, tvRole5, tvRole6, tvRole7;
    private TextView tvCommit, tvCancel, tvHasSelectedRolesTips;
    //记录上次选中按钮
    private TextView tvLastSelected = null;
    /**
     * Number of the highlighted button, from 1 to 7, or -1 when nothing is selected; it is a
     * button number, not a role code.
     */
    private int selectedRole = -1;

    /**
     * Role codes from 1 to 7 that are already bound; it must be non-null before onCreate, because
     * initState calls size() on it.
     */
    private List<Integer> checkedList;

    public ReCheckRoleDialog(Context context) {
        super(context);
    }

    public ReCheckRoleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Supplies both values the dialog needs: initState reads checkedList, and the commit and
     * cancel clicks call the listener without a null check.
     */
    public ReCheckRoleDialog(Context context, int themeResId, Context mContext, List<Integer> checkedList, OnDialogClickListener listener) {
        super(context, themeResId);
        this.mContext = mContext;
        this.checkedList = checkedList;
        this.listener = listener;
    }

    public ReCheckRoleDialog(Context context, Context mContext, List<Integer> checkedList, OnDialogClickListener listener) {
        super(context);
        this.mContext = mContext;
        this.checkedList = checkedList;
        this.listener = listener;
    }

    protected ReCheckRoleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ReCheckRoleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, Context mContext, List<Integer> checkedList, OnDialogClickListener listener) {
        super(context, cancelable, cancelListener);
        this.mContext = mContext;
        this.checkedList = checkedList;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recheck_layout);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        tvRole1 = findViewById(R.id.tv_dialog_role_1);
        tvRole2 = findViewById(R.id.tv_dialog_role_2);
        tvRole3 = findViewById(R.id.tv_dialog_role_3);
        tvRole4 = findViewById(R.id.tv_dialog_role_4);
        tvRole5 = findViewById(R.id.tv_dialog_role_5);
        tvRole6 = findViewById(R.id.tv_dialog_role_6);
        tvRole7 = findViewById(R.id.tv_dialog_role_7);
        tvCommit = findViewById(R.id.tv_dialog_commit);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvHasSelectedRolesTips = findViewById(R.id.tv_selected_roles);
        initListener();
        // Order matters here. setOnClickListener makes a view clickable, so initListener must run
        // before initState, or the setClickable(false) on bound roles would be undone.
        initState();
    }

    private void initState() {
        if (checkedList.size() != 0) {  //已有绑定的角色
            // Role codes map to buttons as follows: code 1 to button 1, 2 to 2, 3 to 4, 4 to 6, 5
            // to 3, 6 to 5 and 7 to 7. A bound code gets color_text_gray_C and stops its button
            // from being clicked by touch. Codes outside 1 to 7 are skipped, and a duplicate just
            // repeats the same change.
            for (Integer role : checkedList) {
                if (role == 1) { //妈妈
                    tvRole1.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole1.setClickable(false);
                }
                if (role == 2) {  //爸爸
                    tvRole2.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole2.setClickable(false);
                }
                if (role == 3) {  //奶奶
                    tvRole4.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole4.setClickable(false);
                }
                if (role == 4) {  //外婆
                    tvRole6.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole6.setClickable(false);
                }
                if (role == 5) {  //爷爷
                    tvRole3.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole3.setClickable(false);
                }
                if (role == 6) { //外公
                    tvRole5.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole5.setClickable(false);
                }
                if (role == 7) { //其他监护人
                    tvRole7.setTextColor(tvRole1.getResources().getColor(R.color.color_text_gray_C));
                    tvRole7.setClickable(false);
                }
            }
            String availableRoles = getAllCheckedRoles(checkedList);
            tvHasSelectedRolesTips.setText(availableRoles);
        } else {
            // With no bound roles, a fixed prompt takes the place of the list of taken roles.
            tvHasSelectedRolesTips.setText("可选择以下角色:");
        }
    }

    /**
     * 获取当前绑定的所有角色信息
     */
    private String getAllCheckedRoles(List<Integer> list) {
        // Adds each code's label followed by the one-character separator. substring(0, length - 1)
        // then cuts the final separator before the fixed suffix is added, so for [1, 3] the labels
        // of codes 1 and 3 are joined by a single separator. Codes outside 1 to 7 add nothing, and
        // at least one code must fall in that range so there is a separator to cut.
        StringBuilder sb = new StringBuilder();
        for (Integer role : list) {
            switch (role) {
                case 1:
                    sb.append("妈妈、");
                    break;
                case 2:
                    sb.append("爸爸、");
                    break;
                case 3:
                    sb.append("奶奶、");
                    break;
                case 4:
                    sb.append("外婆、");
                    break;
                case 5:
                    sb.append("爷爷、");
                    break;
                case 6:
                    sb.append("外公、");
                    break;
                case 7:
                    sb.append("其他监护人、");
                    break;
                default:
                    break;
            }
        }
        return sb.substring(0, sb.length() - 1) + "已被绑定，不可再选择了~";
    }

    private void initListener() {
        tvRole1.setOnClickListener(this);
        tvRole2.setOnClickListener(this);
        tvRole3.setOnClickListener(this);
        tvRole4.setOnClickListener(this);
        tvRole5.setOnClickListener(this);
        tvRole6.setOnClickListener(this);
        tvRole7.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The role branches are separate ifs, but each view id is different, so at most one branch
        // runs per click.
        int id = view.getId();
        //选中其中一个将其他角色置为没有选中状态
        if (id == R.id.tv_dialog_role_1) {
            // Clicking the button that is already highlighted returns early, so its styling is not
            // reset and drawn again.
            if (selectedRole == 1) {
                return;
            }
            // clearOtherCheckState must run before selectedRole is reassigned, because it uses the
            // old value to find the button to reset.
            clearOtherCheckState();
            tvRole1.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole1.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            // selectedRole is the number in the clicked view's id, so tv_dialog_role_3 gives 3.
            // Commit turns it into the role code of the table used in initState.
            selectedRole = 1;
            tvLastSelected = tvRole1;
        }
        if (id == R.id.tv_dialog_role_2) {
            if (selectedRole == 2) {
                return;
            }
            clearOtherCheckState();
            tvRole2.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole2.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 2;
            tvLastSelected = tvRole2;
        }
        if (id == R.id.tv_dialog_role_3) {
            if (selectedRole == 3) {
                return;
            }
            clearOtherCheckState();
            tvRole3.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole3.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 3;
            tvLastSelected = tvRole3;
        }
        if (id == R.id.tv_dialog_role_4) {
            if (selectedRole == 4) {
                return;
            }
            clearOtherCheckState();
            tvRole4.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole4.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 4;
            tvLastSelected = tvRole4;
        }
        if (id == R.id.tv_dialog_role_5) {
            if (selectedRole == 5) {
                return;
            }
            clearOtherCheckState();
            tvRole5.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole5.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 5;
            tvLastSelected = tvRole5;
        }
        if (id == R.id.tv_dialog_role_6) {
            if (selectedRole == 6) {
                return;
            }
            clearOtherCheckState();
            tvRole6.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole6.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 6;
            tvLastSelected = tvRole6;
        }
        if (id == R.id.tv_dialog_role_7) {
            if (selectedRole == 7) {
                return;
            }
            clearOtherCheckState();
            tvRole7.setTextColor(tvRole1.getResources().getColor(R.color.color_text_white));
            tvRole7.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_orange_8));
            selectedRole = 7;
            tvLastSelected = tvRole7;
        }
        if (id == R.id.tv_dialog_commit) {
            // Commit does not dismiss the dialog; the listener decides that. With nothing chosen,
            // -1 passes through unchanged; as an example, button 5 is sent as code 6.
            listener.onRight(this, selectedRole == 3 ? 5 : selectedRole == 4 ? 3 : selectedRole == 5 ? 6 : selectedRole == 6 ? 4 : selectedRole);
        }
        if (id == R.id.tv_dialog_cancel) {
            // Cancel also leaves dismissal to the listener.
            listener.onLeft(this, false);
        }
    }

    /**
     * Resets only the button numbered by the current selectedRole to color_text_black on
     * shape_btn_bg_gray_8, and does nothing when it is -1. selectedRole itself is left for the
     * caller to overwrite.
     */
    private void clearOtherCheckState() {
        if (selectedRole == -1) {
            return;
        }

        if (selectedRole == 1) {
            // This reset look differs from the greyed look of bound roles. Bound buttons cannot be
            // selected by touch, so they never reach this reset.
            tvRole1.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole1.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 2) {
            tvRole2.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole2.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 3) {
            tvRole3.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole3.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 4) {
            tvRole4.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole4.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 5) {
            tvRole5.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole5.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 6) {
            tvRole6.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole6.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }
        if (selectedRole == 7) {
            tvRole7.setTextColor(tvRole1.getResources().getColor(R.color.color_text_black));
            tvRole7.setBackground(tvRole1.getResources().getDrawable(R.drawable.shape_btn_bg_gray_8));
        }

    }


    public interface OnDialogClickListener {
        /**
         * role is already a role code, as used in checkedList, not a button number; it is -1 when
         * commit is pressed with no selection.
         */
        void onRight(Dialog dialog, int role);

        void onLeft(Dialog dialog, boolean isJump);


    }

}
