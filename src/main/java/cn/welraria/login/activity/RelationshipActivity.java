/*
 * Shows eight relationship options, highlights the chosen one in orange and turns the previous
 * choice back to gray. mCurrentSelected holds a role code rather than the option's position:
 * options 1 to 8 map to codes 1, 2, 5, 3, 6, 4, 7, 0, and clearOther uses the same mapping in
 * reverse. The eighth option is shown in create mode, or when the stored current exerciser is
 * missing, has no type, or has type "AMATEURS". Next stores the role code, resets the stored name,
 * sex, birthday, school, grade and class, and opens InputStudentInfoActivity. A static weak
 * reference lets other screens close this activity.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.login.R;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;

import java.lang.ref.WeakReference;

public class RelationshipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy so finishActivity acts only on a live instance.
     */
    private static WeakReference<Activity> sActivityRef;
    //按钮字样
    private TextView mTvRS1;
    private TextView mTvRS2;
    private TextView mTvRS3;
    private TextView mTvRS4;
    private TextView mTvRS5;
    private TextView mTvRS6;
    private TextView mTvRS7;
    private TextView mTvRS8;
    //下一步
    private Button mBtnNext;
    //状态
    private int mCurrentSelected = -1;
    /**
     * Label text of the currently selected option, kept in step with mCurrentSelected.
     */
    private String relationshipStr = "";
    //返回按钮
    private ImageView ivBack;
    private Boolean isCreate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);
        sActivityRef = new WeakReference<Activity>(this);
        // A missing create-mode flag counts as true; otherwise the stored Boolean is unboxed.
        isCreate = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE) == null ? true :
                ((Boolean) SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE)).booleanValue();
        initView();
        initListener();
        //添加沉浸式状态栏
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        mTvRS1 = findViewById(R.id.tv_relationship_1);
        mTvRS2 = findViewById(R.id.tv_relationship_2);
        mTvRS3 = findViewById(R.id.tv_relationship_3);
        mTvRS4 = findViewById(R.id.tv_relationship_4);
        mTvRS5 = findViewById(R.id.tv_relationship_5);
        mTvRS6 = findViewById(R.id.tv_relationship_6);
        mTvRS7 = findViewById(R.id.tv_relationship_7);
        mTvRS8 = findViewById(R.id.tv_relationship_8);
        mBtnNext = findViewById(R.id.btn_next_relationship);
        ivBack = findViewById(R.id.iv_title_back_relationship);
        //默认第一个被选中
        mCurrentSelected  = 1;
        relationshipStr = mTvRS1.getText().toString();
    }

    private void initListener() {
        mTvRS1.setOnClickListener(this);
        mTvRS2.setOnClickListener(this);
        mTvRS3.setOnClickListener(this);
        mTvRS4.setOnClickListener(this);
        mTvRS5.setOnClickListener(this);
        mTvRS6.setOnClickListener(this);
        mTvRS7.setOnClickListener(this);
        // Hidden first, then shown and made clickable only where the rules below allow.
        mTvRS8.setVisibility(View.GONE);
        if (isCreate) {
            mTvRS8.setOnClickListener(this);
            mTvRS8.setVisibility(View.VISIBLE);
        } else {
            ExerciserInfo info = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
            if (info != null) {
                // A typed, non-"AMATEURS" exerciser hides the eighth option and attaches no
                // listener, so it cannot be picked.
                if (info.getExerciserType() != null && !"AMATEURS".equals(info.getExerciserType())) {
                    mTvRS8.setVisibility(View.GONE);
                } else {
                    mTvRS8.setOnClickListener(this);
                    mTvRS8.setVisibility(View.VISIBLE);
                }
            } else {
                // With no stored current exerciser, the eighth option is offered as in create
                // mode.
                mTvRS8.setOnClickListener(this);
                mTvRS8.setVisibility(View.VISIBLE);
            }
        }
        mBtnNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_relationship_1) {
            // In every option branch, tapping the already selected option does nothing. Otherwise
            // the new option is highlighted, the old one is cleared by its old code, and then the
            // code and label are updated. The order matters, because clearOther needs the previous
            // code.
            if (mCurrentSelected == 1) {
                return;
            }
            mTvRS1.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS1.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 1;
            relationshipStr = mTvRS1.getText().toString();
        } else if (id == R.id.tv_relationship_2) {
            if (mCurrentSelected == 2) {
                return;
            }
            mTvRS2.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS2.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 2;
            relationshipStr = mTvRS2.getText().toString();
        } else if (id == R.id.tv_relationship_3) {
            // The third option uses code 5. For example, with the fourth option selected (code 3),
            // tapping the third calls clearOther(3) to gray the fourth and then stores 5.
            if (mCurrentSelected == 5) {
                return;
            }
            mTvRS3.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS3.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 5;
            relationshipStr = mTvRS3.getText().toString();
        } else if (id == R.id.tv_relationship_4) {
            if (mCurrentSelected == 3) {
                return;
            }
            mTvRS4.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS4.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 3;
            relationshipStr = mTvRS4.getText().toString();
        } else if (id == R.id.tv_relationship_5) {
            if (mCurrentSelected == 6) {
                return;
            }
            mTvRS5.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS5.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 6;
            relationshipStr = mTvRS5.getText().toString();
        } else if (id == R.id.tv_relationship_6) {
            if (mCurrentSelected == 4) {
                return;
            }
            mTvRS6.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS6.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 4;
            relationshipStr = mTvRS6.getText().toString();
        } else if (id == R.id.tv_relationship_7) {
            if (mCurrentSelected == 7) {
                return;
            }
            mTvRS7.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS7.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 7;
            relationshipStr = mTvRS7.getText().toString();
        } else if (id == R.id.tv_relationship_8) {
            // The eighth option uses code 0, which is why clearOther treats 0 as a valid code.
            if (mCurrentSelected == 0) {
                return;
            }
            mTvRS8.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
            mTvRS8.setTextColor(getResources().getColor(R.color.color_text_white));
            clearOther(mCurrentSelected);
            mCurrentSelected = 0;
            relationshipStr = mTvRS8.getText().toString();
        } else if (id == R.id.btn_next_relationship) {
            // Debounced so a double tap does not open InputStudentInfoActivity twice.
            if (ClickHelper.isFastDoubleClick("btn_next_relationship")) {
                return;
            }
            // Saves the role code, not the position; choosing the fifth option stores 6.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.SELECTEDROLE, mCurrentSelected);
            //无名字时给初始登录赋值
            SPBox.touch().put(SPDelegate.DataName.INPUTNAME, "未知");
            //清空用户性别
            SPBox.touch().put(SPDelegate.DataName.INPUTSEX, "未知");
            //清空用户生日
            SPBox.touch().put(SPDelegate.DataName.SELECTEDBIRTHDAY, "未知");
            //清空学校、年级、班级
            SPBox.touch().put(SPDelegate.DataName.SELECTEDSCHOOLID, null);
            // Null clears the grade and the class as well, so the next screen starts with nothing
            // selected.
            SPBox.touch().put(SPDelegate.DataName.GRADECODE, null);
            SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, null);
            Intent intent = new Intent(this, InputStudentInfoActivity.class);
            // Tells InputStudentInfoActivity that no class has been chosen yet.
            intent.putExtra("isSelectedClass", false);
            // This screen stays open, so back from InputStudentInfoActivity returns here.
            startActivity(intent);
        } else if (id == R.id.iv_title_back_relationship) {
            if (ClickHelper.isFastDoubleClick("iv_title_back_relationship")) {
                return;
            }
            finish();
        } else {
            // Only the option views, Next and back are registered, so any other id is a
            // programming error.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Grays the option belonging to a role code, using the same code-to-view mapping as onClick;
     * -1 and unknown codes change nothing.
     */
    private void clearOther(int current) {
        if (current == 1) {
            mTvRS1.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS1.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 2) {
            mTvRS2.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS2.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 3) {
            // Code 3 belongs to the fourth option, not the third.
            mTvRS4.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS4.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 4) {
            mTvRS6.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS6.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 5) {
            mTvRS3.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS3.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 6) {
            mTvRS5.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS5.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 7) {
            mTvRS7.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS7.setTextColor(getResources().getColor(R.color.color_text_black));
        } else if (current == 0) {
            mTvRS8.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
            mTvRS8.setTextColor(getResources().getColor(R.color.color_text_black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop the static handle so finishActivity cannot reach a destroyed instance.
        sActivityRef = null;
    }

    public static void finishActivity() {
        // Does nothing when no instance is alive or the referent has been collected.
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }


}
