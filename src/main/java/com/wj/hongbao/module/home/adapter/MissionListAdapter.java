/*
 * Shows missions as ListView rows from item_mission_list, each with a Glide-loaded icon, a title
 * and a description followed by the award. The list given to the constructor gives one row per
 * element. getView reuses recycled rows through a ViewHolder kept in the view's tag and rebinds
 * every field for the current position.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.RecommandMissionBean;
import com.wj.hongbao.utils.SpannableStringUtils;

import java.util.List;

public class MissionListAdapter extends BaseAdapter {
    private List<RecommandMissionBean> recommandMissionBeanList;
    private Context mContext;
    /**
     * Bean of the row being bound; replaced at the start of each getView call and not read
     * elsewhere.
     */
    private RecommandMissionBean recommandMissionBean;



    public MissionListAdapter(List<RecommandMissionBean> recommandMissionBeanList, Context context) {
        this.recommandMissionBeanList = recommandMissionBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return recommandMissionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return recommandMissionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        recommandMissionBean=recommandMissionBeanList.get(position);
        // Inflation and the findViewById lookups happen only for a fresh row; recycled rows take
        // their views from the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mission_list, null);

          holder.iv_mission_img=(ImageView)convertView.findViewById(R.id.iv_mission_img) ;

            holder.tv_mission_title = (TextView) convertView.findViewById(R.id.tv_mission_title) ;
            holder.tv_mission_desc = (TextView) convertView.findViewById(R.id.tv_mission_desc) ;

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

       // Glide ties each load to its ImageView, so this request replaces the recycled row's
       // previous image request.
       Glide.with(mContext).load(recommandMissionBean.getIcon()).into(holder.iv_mission_img);

        holder.tv_mission_title.setText(recommandMissionBean.getTitle());

        // The description and award are joined by one space, and the only color call, red_main,
        // comes after the award.
        holder.tv_mission_desc.setText(SpannableStringUtils.getBuilder(recommandMissionBean.getDesc()).append(" ").append(recommandMissionBean.getAward()).setForegroundColor(mContext.getResources().getColor(R.color.red_main)).create());

        return convertView;
    }

    private class ViewHolder {
       ImageView iv_mission_img;

        TextView tv_mission_title,tv_mission_desc;
    }
}
