/*
 * Serves pager pages from a list of fragments and titles by position. The page count follows the
 * fragment list, so the title list needs at least as many entries, in the same order.
 */
package com.wj.hongbao.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的适配器, 标题给PagerSlidingTabStrip使用
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragment;
    private List<String> mTitle;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragment, List<String> title) {
        super(fm);
        // Both lists are kept as given, not copied.
        this.mFragment = fragment;
        this.mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
