/*
 * Lists welfare missions in rows from welfare_model. Each row has a mission icon, title and
 * description, the merchant's icon and name, a participant count and a status tag. Rows are
 * recycled through a ViewHolder stored as the view's tag, and every bind reloads both images with
 * Glide and rewrites all the text. The status tag's text comes from the bean, while its background
 * color or visibility is chosen from the mission status code.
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
import com.wj.hongbao.network.bean.WelfareBenefitsBean;

import java.util.List;

public class MyMissionAdater extends BaseAdapter{
    private Context context;
    private List<WelfareBenefitsBean>welfareBenefitsBeanList;
    /**
     * Only the bean for the row being bound, overwritten on each getView call after the holder is
     * ready.
     */
    private WelfareBenefitsBean welfareBenefitsBean;

    public MyMissionAdater(Context context, List<WelfareBenefitsBean> welfareBenefitsBeanList) {
        this.context = context;
        this.welfareBenefitsBeanList = welfareBenefitsBeanList;
    }

    @Override
    public int getCount() {
        return welfareBenefitsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return welfareBenefitsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so welfare_model is inflated and its
        // views found once. findViewById's generic return type lets these fields take the views
        // without casts.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.welfare_model, null);
            viewHolder.welfareModelIcon =convertView.findViewById(R.id.welfare_model_icon);
            viewHolder.tv_welfare_state =  convertView.findViewById(R.id.tv_welfare_state);
            viewHolder.welfareModelTitle = convertView.findViewById(R.id.welfare_model_title);
            viewHolder.welfareModelDesc = convertView.findViewById(R.id.welfare_model_desc);
            viewHolder.welfareModelMerchantIcon = convertView.findViewById(R.id.welfare_model_merchantIcon);
            viewHolder.welfareModelMerchantName = convertView.findViewById(R.id.welfare_model_merchantName);
            viewHolder.welfareModelParticipantsNum = convertView.findViewById(R.id.welfare_model_participantsNum);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        welfareBenefitsBean=welfareBenefitsBeanList.get(position);
        // Two separate Glide loads fill the mission and merchant images; each replaces any request
        // the recycled ImageView still had.
        Glide.with(context).load(welfareBenefitsBean.getMissionIcon()).into(viewHolder.welfareModelIcon);
        viewHolder.welfareModelTitle.setText(welfareBenefitsBean.getMissionTitle());
        viewHolder.welfareModelDesc.setText(welfareBenefitsBean.getMissionDesc());
        Glide.with(context).load(welfareBenefitsBean.getMerchantIcon()).into(viewHolder.welfareModelMerchantIcon);
        viewHolder.welfareModelMerchantName.setText(welfareBenefitsBean.getMerchantName());
        viewHolder.welfareModelParticipantsNum.setText(welfareBenefitsBean.getParticipantsNum());
        // The tag is made visible on every bind because status 5 hides it, and a row recycled from
        // such a mission would otherwise stay hidden.
        viewHolder.tv_welfare_state.setVisibility(View.VISIBLE);
        viewHolder.tv_welfare_state.setText(welfareBenefitsBean.getStatusContent());
        // Statuses 0, 1 and 2 each get their own color, and 3 and 4 share hongbao_assist. Status 5
        // hides the tag but keeps its space in the layout, as INVISIBLE does. Other codes leave
        // the background the reused view last had.
        switch (welfareBenefitsBean.getMissionStatus()){
            case 0:
                viewHolder.tv_welfare_state.setBackgroundColor(context.getResources().getColor(R.color.hongbao_assist2));
                break;
            case 1:
                viewHolder.tv_welfare_state.setBackgroundColor(context.getResources().getColor(R.color.hongbao_main2));
                break;
            case 2:
                viewHolder.tv_welfare_state.setBackgroundColor(context.getResources().getColor(R.color.blue_tag));
                break;
            case 3:
            case 4:
                viewHolder.tv_welfare_state.setBackgroundColor(context.getResources().getColor(R.color.hongbao_assist));
                break;
            case 5:
                viewHolder.tv_welfare_state.setVisibility(View.INVISIBLE);
                break;
        }
        return convertView;
    }

    /**
     * Holds a row's views between binds; tv_welfare_state is the status tag whose color and
     * visibility follow the mission status.
     */
    private class ViewHolder{
        TextView tv_welfare_state;
        private ImageView welfareModelIcon;
        private TextView welfareModelTitle;
        private TextView welfareModelDesc;
        private ImageView welfareModelMerchantIcon;
        private TextView  welfareModelMerchantName;
        private TextView  welfareModelParticipantsNum;

    }
}
