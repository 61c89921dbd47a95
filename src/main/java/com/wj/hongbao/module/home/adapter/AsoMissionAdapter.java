/*
 * Shows missions as ListView rows, each with an icon loaded by Glide, a title and a description
 * line that ends with the mission's status. Row views are inflated once and kept in a ViewHolder
 * tag. The bean for a position is read from the list at the start of each getView call, and every
 * field is rebound on each call.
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
import com.wj.hongbao.network.bean.AsoMissionBean;
import com.wj.hongbao.utils.SpannableStringUtils;

import java.util.List;

public class AsoMissionAdapter extends BaseAdapter {
    private List<AsoMissionBean> asoMissionList;
    private Context mContext;
    /**
     * Holds only the bean of the row currently being bound; each getView call replaces it.
     */
    private AsoMissionBean asoMissionBean;



    public AsoMissionAdapter(List<AsoMissionBean> asoMissionList, Context context) {
        this.asoMissionList = asoMissionList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return asoMissionList.size();
    }

    @Override
    public Object getItem(int position) {
        return asoMissionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        asoMissionBean=asoMissionList.get(position);
        // Inflation and the findViewById lookups run only for a fresh row; recycled rows take
        // their views from the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommandmission, null);

          holder.iv_mission_img=(ImageView)convertView.findViewById(R.id.iv_mission_img) ;

            holder.tv_mission_title = (TextView) convertView.findViewById(R.id.tv_mission_title) ;
            holder.tv_mission_desc = (TextView) convertView.findViewById(R.id.tv_mission_desc) ;

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

       // Glide binds the request to the ImageView, so loading into a recycled view replaces the
       // image request made for the row it showed before.
       Glide.with(mContext).load(asoMissionBean.getMissionIcon()).into(holder.iv_mission_img);

        holder.tv_mission_title.setText(asoMissionBean.getMissionTitle());

        // Builds one styled string from the mission description, two spaces and the status
        // content. A text_9E color is set after the description and a hongbao_main2 color after
        // the status.
        holder.tv_mission_desc.setText(SpannableStringUtils.getBuilder(asoMissionBean.getMissionDesc()).setForegroundColor(mContext.getResources().getColor(R.color.text_9E)).
                append("  ").append(asoMissionBean.getStatusContent()).setForegroundColor(mContext.getResources().getColor(R.color.hongbao_main2)).create());

        return convertView;
    }

    private class ViewHolder {
       ImageView iv_mission_img;

        TextView tv_mission_title,tv_mission_desc;
    }
}
