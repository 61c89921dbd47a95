/*
 * Shows a list of image URLs in a full-screen dialog. onCreate builds a ViewPager whose adapter
 * makes one ImageView per URL, loads it with Glide, and dismisses the dialog on any tap. The
 * adapter reads mUrls on each call, so the list must stay non-null and the same size while the
 * dialog shows.
 */
package com.wj.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏查看图片, 左右滑动切换, 点击关闭
 */
public class ShowImagesDialog extends Dialog {
    private List<String> mUrls;

    public ShowImagesDialog(Context context, List<String> urls) {
        // The platform's black full-screen theme removes both the title bar and the status bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mUrls = urls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Glide.with(getContext()).load(mUrls.get(position)).into(imageView);
                // The page is added to the container before it is returned, and destroyItem
                // removes that same view when it leaves the pager's cache.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
    }
}
