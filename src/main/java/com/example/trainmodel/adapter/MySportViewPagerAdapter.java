package com.example.trainmodel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.trainmodel.fragment.ComFragment;
import com.example.trainmodel.fragment.SoloFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of the training tab: single exercises (0) and combinations (1). Both pages load
 * in setUserVisibleHint, so the pager keeps the user-visible-hint behaviour.
 */
public class MySportViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public MySportViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        titleList.add("自由搭配");
        titleList.add("组合运动");
        fragments.add(new SoloFragment());
        fragments.add(new ComFragment());
    }

    @Override
    public Fragment getItem(int position) {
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
