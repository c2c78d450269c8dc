/*
 * Lets a logged-in user pick a user kind, student by default or sport lover, by swapping a
 * highlight background between two cover views. The Next button stores IS_CREATE_EXERCISER_STATE
 * as true. It then either opens RelationshipActivity for a student or asks
 * CreateSportLoverPresenter to create a sport lover, whose callbacks set the LOGIN state and, on
 * success, open the main screen. A static weak reference to the current instance lets
 * finishActivity close it from other code; it is set in onCreate and cleared in onDestroy.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.login.R;
import cn.welraria.login.presenter.CreateSportLoverPresenter;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.ICreateSportLoverViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

public class CreatedUserActivity extends AppCompatActivity implements View.OnClickListener,
        ICreateSportLoverViewCallback {

    /**
     * Weak, so the static field does not hold a finished activity in memory; each onCreate
     * replaces it with the newest instance.
     */
    private static WeakReference<Activity> sActivityRef;
    private ImageView mImgBack;
    private RelativeLayout mRlUserStudent;
    private RelativeLayout mRlSportLovers;
    private Button mBtnNext;
    private boolean isChooseStudent = true; // 当前选中的用户：默认学生
    private View mCoverStudent;
    private View mCoverLovers;
    private CreateSportLoverPresenter createSportLoverPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_user);
        sActivityRef = new WeakReference<Activity>(this);
        initView();
        initPresenter();
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }
    private void initPresenter() {
        createSportLoverPresenter = new CreateSportLoverPresenter();
        createSportLoverPresenter.registerViewCallback(this);
    }

    private void initView() {
        mImgBack = findViewById(R.id.iv_title_back_create_user);
        mImgBack.setOnClickListener(this);
        // The back button is hidden, so its onClick branch cannot be reached by tapping it while
        // it stays GONE.
        mImgBack.setVisibility(View.GONE);
        mRlUserStudent = findViewById(R.id.rl_user_student);
        mRlUserStudent.setOnClickListener(this);

        mRlSportLovers = findViewById(R.id.rl_user_sport_lovers);
        mRlSportLovers.setOnClickListener(this);

        mCoverStudent = findViewById(R.id.v_covers_1);
        mCoverLovers = findViewById(R.id.v_covers_2);

        mBtnNext = findViewById(R.id.btn_next_choose_user_type);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back_create_user) {
            finish();
        } else if (id == R.id.rl_user_student) { // 用户：学生
            // Tapping the card that is already chosen returns early and leaves both backgrounds
            // unchanged; the sport-lover branch does the same.
            if (isChooseStudent) return;
            isChooseStudent = true;
            // The chosen card's cover gets the orange frame and the other cover gets the plain
            // background.
            mCoverStudent.setBackground(getResources().getDrawable(R.drawable.shape_frame_bg_orange));
            mCoverLovers.setBackground(getResources().getDrawable(R.drawable.shape_cover_bg));
        } else if (id == R.id.rl_user_sport_lovers) { // 用户：运动爱好者
            if (!isChooseStudent) return;
            isChooseStudent = false;
            mCoverStudent.setBackground(getResources().getDrawable(R.drawable.shape_cover_bg));
            mCoverLovers.setBackground(getResources().getDrawable(R.drawable.shape_frame_bg_orange));
        } else if (id == R.id.btn_next_choose_user_type) { // 下一步
            if (ClickHelper.isFastDoubleClick("btn_next_choose_user_type")) return;
            // The flag is stored before either branch runs, so it is set even if the sport-lover
            // request later fails.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE, true);
            if (isChooseStudent) {
                Toast.makeText(this, "选择的是学生", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, RelationshipActivity.class));
            } else {
                Toast.makeText(this, "选择的是运动爱好者", Toast.LENGTH_SHORT).show();
                // The outcome arrives in createSportLoverSuccess or in one of the two error
                // callbacks.
                createSportLoverPresenter.createSportLover();
            }
        }
    }

    /**
     * Does nothing when no instance is recorded or the recorded one has been collected.
     */
    public static void finishActivity() {
        if (null != sActivityRef && null != sActivityRef.get()) {
            sActivityRef.get().finish();
        }
    }
    @Override
    public void createSportLoverLoading() {
    }

    @Override
    public void createSportLoverSuccess() {
        ToastUtils.showToast("即将跳转到首页");
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
        // Both branches open the main screen on fragment 0; LoginActivity and this screen are also
        // finished only when getLoginActivityState returns false.
        if (LoginActivity.getLoginActivityState()) {
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
        } else {
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
            LoginActivity.finishActivity();
            finishActivity();
        }
    }

    @Override
    public void createSportLoverError() {
        ToastUtils.showToast("发送了一些错误，请稍后再试！");
        // LOGIN is set back to CREATE_USER and the screen stays open, so the user can choose
        // again; createSportLoverOtherError does the same with the server's message.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.CREATE_USER);
    }

    @Override
    public void createSportLoverOtherError(String result) {
        ToastUtils.showToast(result);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.CREATE_USER);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference, so a later finishActivity call does nothing, and detaches
        // this screen from the presenter.
        sActivityRef = null;
        if (null != createSportLoverPresenter) {
            createSportLoverPresenter.unregisterViewCallback();
        }
    }
}
