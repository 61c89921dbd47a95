/*
 * Shows the withdraw history as four swipeable tabs, each one a ListViewFragment. findViewById
 * sets up the tab strip and the pager. initView then builds the titles and fragments, attaches
 * them through ViewPagerAdapter and links the strip to the pager, so it depends on findViewById
 * having run first.
 */
package com.wj.hongbao.module.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wj.hongbao.Base.BaseFragmentActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.ViewPagerAdapter;
import com.wj.hongbao.module.home.fragment.ListViewFragment;
import com.wj.hongbao.widget.PagerSlidingTabStrip;
import com.wj.hongbao.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithdrawRecordActivity extends BaseFragmentActivity {
    private ViewPager vp_withdraw_record;
    private PagerSlidingTabStrip psts_withdraw_record;
    private List<String> mTitle;
    private List<Fragment> mFragment;
    /**
     * Screen density, used to turn the 14-unit tab text size into pixels.
     */
    private float mScale;//字体适配

    @Override
    protected void findViewById() {
        //指示器设置
        mScale = getResources().getDisplayMetrics().density;
        psts_withdraw_record = (PagerSlidingTabStrip) findViewById(R.id.psts_withdraw_record);
        // Rounds to the nearest pixel. At density 2.0 this is 14 * 2 + 0.5 = 28.5, which the cast
        // makes 28; at 1.5 it is 21.5, which becomes 21.
        psts_withdraw_record.setTextSize((int) (14 * mScale + 0.5f));
        psts_withdraw_record.setTextColor(getResources().getColor(R.color.text_navigation));
        //viewpager设置
        vp_withdraw_record = (ViewPager) findViewById(R.id.vp_withdraw_record);
        // Keeps one page on each side of the current tab alive.
        vp_withdraw_record.setOffscreenPageLimit(1);
    }

    @Override
    protected void initView() {
        //titlebar设置
        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setTitleText(R.string.withdraw_record);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();

        // Titles and fragments share one order, so fragment i gets index i and title i: index 0
        // goes with the first title and index 3 with the last.
        String[] Title = {"全部", "审核中", "未通过", "已完成"};
        mTitle = Arrays.asList(Title);
        for (int i = 0; i < Title.length; i++) {
            Fragment fragment = new ListViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            mFragment.add(fragment);
        }
        // Both lists hold four entries, one fragment for each title.
        ViewPagerAdapter vap = new ViewPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        vp_withdraw_record.setAdapter(vap);
        psts_withdraw_record.setViewPager(vp_withdraw_record);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_withdraw_record;
    }

}
