/*
 * Shows welfare navigation entries, one per NavigationInfoBean, each a rounded image loaded with
 * Glide and a name. A recycled view gives back its holder from the tag, so only new views are
 * inflated and searched.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.NavigationInfoBean;

import java.util.List;

/**
 * 福利导航
 */

public class WelfareNavigationAdapter extends BaseAdapter{
    /**
     * Must be non-null; getCount and getView read it on every call.
     */
    private List<NavigationInfoBean> navigationInfoBeanList;// 数据源
    private LayoutInflater mLayoutInflater;// 视图容器
    private Context context;
    public WelfareNavigationAdapter(Context context , List<NavigationInfoBean> navigationInfoBeanList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.navigationInfoBeanList = navigationInfoBeanList;
    }

    @Override
    public int getCount() {
        return navigationInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return navigationInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        viewHolder holder=null;
        if (convertView == null) {
            convertView=mLayoutInflater.inflate(R.layout.welfare_navigation_list, null);
            holder=new viewHolder();

            holder.welfareNavigationImg = (RoundedImageView) convertView.findViewById(R.id.welfare_navigation_img);
            holder.welfareNavigationName = (TextView) convertView.findViewById(R.id.welfare_navigation_name);

            convertView.setTag(holder);
        }else{
            holder= (viewHolder) convertView.getTag();
        }

        Glide.with(context).load(navigationInfoBeanList.get(position).getNavigationImg()).into(holder.welfareNavigationImg);
        holder.welfareNavigationName.setText(navigationInfoBeanList.get(position).getNavigationName());

        return convertView;
    }

    /**
     * Holds the image and name views of one entry.
     */
    class viewHolder{
        private RoundedImageView welfareNavigationImg;
        private TextView welfareNavigationName;
    }

}
