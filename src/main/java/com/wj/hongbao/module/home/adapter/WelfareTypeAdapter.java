/*
 * Lists the missions of one welfare category, using the same welfare_model row and the same
 * binding as the welfare list: mission icon, title, description, merchant icon, merchant name and
 * participant count. Rows are reused through a holder stored in the view tag and are fully rebound
 * on each call.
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
import com.wj.hongbao.network.bean.MissionInfo;

import java.util.List;

/**
 * 福利分类
 */

public class WelfareTypeAdapter extends BaseAdapter{
    /**
     * Read directly by getCount and getView, so it must be non-null.
     */
    private List<MissionInfo> activityInfo;// 数据源
    /**
     * Created once from the constructor's context and used for every inflation.
     */
    private LayoutInflater mLayoutInflater;// 视图容器
    private Context context;
    public WelfareTypeAdapter(Context context , List<MissionInfo> activityInfo) {
        this.activityInfo = activityInfo;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return activityInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return activityInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        viewHolder holder=null;
        if (convertView == null) {
            convertView=mLayoutInflater.inflate(R.layout.welfare_model, null);
            holder=new viewHolder();

            holder.welfareModelIcon = (ImageView) convertView.findViewById(R.id.welfare_model_icon);//logo
            holder.welfareModelTitle = (TextView) convertView.findViewById(R.id.welfare_model_title);//标题
            holder.welfareModelDesc = (TextView) convertView.findViewById(R.id.welfare_model_desc);//描述
            holder.welfareModelMerchantIcon = (ImageView) convertView.findViewById(R.id.welfare_model_merchantIcon);//商户头像
            holder.welfareModelMerchantName = (TextView) convertView.findViewById(R.id.welfare_model_merchantName);//商户名称
            holder.welfareModelParticipantsNum = (TextView) convertView.findViewById(R.id.welfare_model_participantsNum);//参与人数

            convertView.setTag(holder);
        }else{
            holder= (viewHolder) convertView.getTag();
        }
        // Two Glide loads per row; each one replaces the earlier request on its reused ImageView,
        // so an old image does not arrive late in a recycled row.
        Glide.with(context).load(activityInfo.get(position).getMissionIcon()).into(holder.welfareModelIcon);
        holder.welfareModelTitle.setText(activityInfo.get(position).getMissionTitle());
        holder.welfareModelDesc.setText(activityInfo.get(position).getMissionDesc());
        Glide.with(context).load(activityInfo.get(position).getMerchantIcon()).into(holder.welfareModelMerchantIcon);
        holder.welfareModelMerchantName.setText(activityInfo.get(position).getMerchantName());
        holder.welfareModelParticipantsNum.setText(activityInfo.get(position).getParticipantsNum());

        return convertView;
    }



    /**
     * Caches the six child views of one inflated row.
     */
    class viewHolder{
        private ImageView welfareModelIcon;//logo
        private TextView welfareModelTitle;//标题
        private TextView welfareModelDesc;//描述
        private ImageView welfareModelMerchantIcon;//商户头像
        private TextView welfareModelMerchantName;//商户名称
        private TextView welfareModelParticipantsNum;//参与人数
    }
}
