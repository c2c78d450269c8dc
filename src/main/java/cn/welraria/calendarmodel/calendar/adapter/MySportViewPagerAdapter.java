/*
 * Supplies the two pages of MySportActivity's ViewPager. Titles and fragments are kept in two
 * parallel lists filled in the constructor, and each position reads the same index from both.
 */
package cn.welraria.calendarmodel.calendar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.welraria.calendarmodel.calendar.fragment.MyPlanFragment;
import cn.welraria.calendarmodel.calendar.fragment.MySportBaseFragment;
import cn.welraria.calendarmodel.calendar.fragment.SportsCombinationFragment;

import java.util.ArrayList;
import java.util.List;

public class MySportViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList = new ArrayList<>();
    private List<MySportBaseFragment> fragments;

    public MySportViewPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible fragment is moved to RESUMED; the other stays at
        // most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        titleList.clear();
        titleList.add("我的计划");
        titleList.add("运动组合");
        fragments.add(new MyPlanFragment());
        // Fragment i must pair with title i. getCount uses titleList, so a title without a
        // fragment would make getItem throw IndexOutOfBoundsException.
        fragments.add(new SportsCombinationFragment());
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor, not a new fragment per call.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return titleList.size();
    }
}
