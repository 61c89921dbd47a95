/*
 * Queries the media store for image file paths, newest first, shows them as a grid of thumbnails
 * and returns the tapped one to the caller. initView loads the paths into imagePaths before the
 * adapter and click listener are attached, and both read that list by position. The empty label
 * shows only when the query yields nothing. A tap wraps the path in an ImageBean, returns it under
 * ARG_DATA with RESULT_OK and finishes the screen.
 */
package com.wj.hongbao.widget.album.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.widget.album.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册: 列出手机里的图片, 点击一张返回 RESULT_OK, extra ARG_DATA 为 ImageBean
 */
public class AlbumActivity extends BaseActivity {
    /**
     * 选择模式, 1 = 单选
     */
    public static final String ARG_MODE = "ARG_MODE";
    /**
     * Extra key under which the picked ImageBean comes back in the result Intent.
     */
    public static final String ARG_DATA = "ARG_DATA";

    private GridView gvAlbum;
    private TextView tvEmpty;
    /**
     * Filled by loadImages in query order; adapter positions and click positions index straight
     * into it.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.album_activity;
    }

    @Override
    protected void findViewById() {
        gvAlbum = (GridView) findViewById(R.id.album_grid);
        tvEmpty = (TextView) findViewById(R.id.album_empty);
    }

    @Override
    protected void initView() {
        // Loading first means the empty check and the adapter's first count already see the whole
        // list; the query runs on the calling thread.
        loadImages();
        tvEmpty.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
        gvAlbum.setAdapter(new AlbumAdapter());
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imageBean = new ImageBean();
                // The position comes from the grid, which the adapter sizes from imagePaths, so it
                // is always in range.
                imageBean.setImage_path(imagePaths.get(position));
                Intent data = new Intent();
                data.putExtra(ARG_DATA, imageBean);
                // Leaving without a tap sets no result here, so the caller sees RESULT_CANCELED
                // and no ARG_DATA.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 从媒体库读取图片路径, 新的在前
     */
    private void loadImages() {
        // Only the DATA column is requested, so column 0 below is the file path; DATE_ADDED DESC
        // puts the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, which makes initView show the empty label.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            imagePaths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, since paths carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are the ImageViews made below, so the cast holds; only new views get
            // the scale type and height.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(AlbumActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Rows are a third of the grid width once it is measured, e.g. 1080 px gives 360
                // px; before layout the width is 0, so 110 dp is used, 330 px at density 3.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (110 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            }
            // Each bind starts a new file load into the view, replacing what a recycled view
            // showed.
            Glide.with(AlbumActivity.this).load(new File(imagePaths.get(position))).into(imageView);
            return imageView;
        }
    }
}
