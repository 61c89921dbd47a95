/*
 * Shows the user's missions as four swipeable tabs: one MyMissionFragment per status, under a tab
 * strip bound to a ViewPager. findViewById looks up and styles the strip and pager. initView then
 * fills the title bar, builds the fragments and wires the adapter and strip, so it depends on the
 * views found first.
 */
package com.wj.hongbao.module.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wj.hongbao.Base.BaseFragmentActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.ViewPagerAdapter;
import com.wj.hongbao.module.home.fragment.MyMissionFragment;
import com.wj.hongbao.widget.PagerSlidingTabStrip;
import com.wj.hongbao.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的任务
 */
public class MyMissionActivity extends BaseFragmentActivity {

    private PagerSlidingTabStrip psts_withdraw_record;
    private ViewPager vp_withdraw_record;
    private List<String> mTitle;
    private List<Fragment> mFragment;
    private float mScale;

    @Override
    protected void findViewById() {
        // Density converts the 14dp tab text size to pixels, and adding 0.5 before the int cast
        // rounds it: density 1.5 gives 21.5, which becomes 21 px, and density 2 gives 28.5, which
        // becomes 28 px.
        mScale = getResources().getDisplayMetrics().density;
        psts_withdraw_record = (PagerSlidingTabStrip) findViewById(R.id.psts_withdraw_record);
        psts_withdraw_record.setTextSize((int) (14 * mScale + 0.5f));
        psts_withdraw_record.setTextColor(getResources().getColor(R.color.text_navigation));
        vp_withdraw_record = (ViewPager) findViewById(R.id.vp_withdraw_record);
    }

    @Override
    protected void initView() {
        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setTitleText(R.string.my_mission);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        String[] Title = {"全部", "进行中", "审核中", "已完成"};
        // mTitle is replaced by a fixed-size list backed by the array, so titles cannot be added
        // or removed later.
        mTitle = Arrays.asList(Title);
        for (int i = 0; i < Title.length; i++) {
            Fragment fragment = new MyMissionFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab position, 0 to 3, under "index" in the same order as
            // the titles, so fragment i sits under title i.
            bundle.putInt("index", i);
            fragment.setArguments(bundle); // 数据传递给fragment
            mFragment.add(fragment);
        }
        ViewPagerAdapter vap = new ViewPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        vp_withdraw_record.setAdapter(vap);
        // The strip is bound after the adapter is set, so the pager already holds all four pages
        // when the strip attaches.
        psts_withdraw_record.setViewPager(vp_withdraw_record);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw_record;
    }
}
