/*
 * Screen with two tabs backed by a ViewPager, and an edit button that can appear only on the
 * second tab. Reaching the second tab shows the button as "编辑" and posts "取消编辑" on the default
 * EventBus. Tapping the button while it reads "编辑" switches it to "完成" and posts "开始编辑"; otherwise
 * it goes back to "编辑" and posts "取消编辑". A "sample.broadcast.action" broadcast hides the button
 * and sets isEmpty, after which page changes no longer show it. onCreate also makes the status bar
 * translucent.
 */
package cn.welraria.calendarmodel.calendar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.adapter.MySportViewPagerAdapter;
import cn.welraria.calendarmodel.calendar.model.EventBean;
import cn.welraria.calendarmodel.calendar.utils.ImmersiveStatusBarUtil;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class MySportActivity extends AppCompatActivity {


    private final static String TAG = "MySportActivity";

    private ImageView ivBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Its displayed text doubles as the edit state: the click handler picks the event to post by
     * comparing the text with "编辑".
     */
    public TextView tvEdit;
    /**
     * Set to true only by the receiver and never back to false in this class, so after one
     * broadcast the edit button stays hidden for the life of the activity.
     */
    private boolean isEmpty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sport);
        // Must run before registerReceiver, because tvEdit is assigned here and the receiver uses
        // it.
        initView();
        // The receiver is registered here and unregistered in onDestroy, so it is removed exactly
        // once. Any "sample.broadcast.action" broadcast (sent by the combinations tab) marks the list
        // as empty.
        IntentFilter intentFilter = new IntentFilter("sample.broadcast.action");
        registerReceiver(broadcastReceiver, intentFilter);
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back_my_sport);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tb_my_sport);
        viewPager = findViewById(R.id.pager_my_plan);
        viewPager.setAdapter(new MySportViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tvEdit = findViewById(R.id.tv_edit);
        // onPageScrolled and onPageSelected share the same logic. onPageScrolled fires many times
        // during a drag, and each call that reports position 1 resets the text to "编辑" and posts
        // another "取消编辑", so swiping cancels an edit in progress.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d(TAG, "onPageScrolled: 当前项1--->" + i);
                // Page 0 is MyPlanFragment from MySportViewPagerAdapter; the button is hidden
                // there whatever isEmpty holds.
                if (i == 0) {
                    tvEdit.setVisibility(View.GONE);
                } else if (i == 1) {
                    if (!isEmpty) {
                        tvEdit.setVisibility(View.VISIBLE);
                        tvEdit.setText("编辑");
                        EventBean eventBean = new EventBean("取消编辑");
                        EventBus.getDefault().post(eventBean);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                Log.d(TAG, "onPageScrolled: 当前项2--->" + i);
                if (i == 0) {
                    tvEdit.setVisibility(View.GONE);
                } else if (i == 1) {
                    if (!isEmpty) {
                        tvEdit.setVisibility(View.VISIBLE);
                        tvEdit.setText("编辑");
                        EventBean eventBean = new EventBean("取消编辑");
                        EventBus.getDefault().post(eventBean);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text other than "编辑", normally "完成", counts as editing in progress, so this
                // tap ends editing.
                String content = tvEdit.getText().toString();
                if (content.equals("编辑")) {
                    tvEdit.setText("完成");
                    EventBean eventBean = new EventBean("开始编辑");
                    EventBus.getDefault().post(eventBean);
                } else {
                    tvEdit.setText("编辑");
                    EventBean eventBean = new EventBean("取消编辑");
                    EventBus.getDefault().post(eventBean);
                }
            }
        });
    }

    /**
     * Hides the button at once, because isEmpty by itself only affects later page changes.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            tvEdit.setVisibility(View.GONE);
            isEmpty = true;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除广播
        unregisterReceiver(broadcastReceiver);
    }


}
