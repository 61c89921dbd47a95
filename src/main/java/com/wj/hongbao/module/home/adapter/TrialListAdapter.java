/*
 * Binds one row per TrialVo for the nested trial list: the mission icon or its start day and time
 * depending on status, then title, description, reward amount and up to three app labels with
 * separator views between them. Views are reused through a holder stored in the tag, and every
 * visibility is set on each bind, because a recycled row may still show the state of another
 * mission.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.TrialVo;

import java.util.List;

/**
 * 新人试用列表
 */
public class TrialListAdapter extends BaseAdapter{
    /**
     * Row order follows this list, which must be non-null.
     */
    private List<TrialVo> trialTaskInfos;
    private Context context;
    public TrialListAdapter(Context context, List<TrialVo> trialTaskInfos) {
        this.context = context;
        this.trialTaskInfos = trialTaskInfos;
    }

    @Override
    public int getCount() {
        return trialTaskInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return trialTaskInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = null;
        if(convertView == null){
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_trial_task, null);
            holder.ll_day = (LinearLayout) convertView.findViewById(R.id.ll_day);
            holder.ivNewUnderwayImg = (ImageView) convertView.findViewById(R.id.iv_new_underway_img);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvNewUnderwayTitle = (TextView) convertView.findViewById(R.id.tv_new_underway_title);
            holder.tvNewUnderwayOne = (TextView) convertView.findViewById(R.id.tv_new_underway_one);
            holder.tvNewUnderwayTwo = (TextView) convertView.findViewById(R.id.tv_new_underway_two);
            holder.tvNewUnderwayThree = (TextView) convertView.findViewById(R.id.tv_new_underway_three);
            holder.tvNewUnderwayDesc = (TextView) convertView.findViewById(R.id.tv_new_underway_desc);
            holder.newUnderwayTv = (TextView) convertView.findViewById(R.id.new_underway_tv);//金额
            holder.spotOne = (TextView) convertView.findViewById(R.id.spot_one);
            holder.spotTwo = (TextView) convertView.findViewById(R.id.spot_two);
            convertView.setTag(holder);
        }else{
            holder = (ListViewHolder)convertView.getTag();
        }
        // The label list must be non-null; its size picks the label branch below.
        int myLabelSize=trialTaskInfos.get(position).getAppLabel().size();
        // Status 0 shows the icon and hides the day box; any other status shows the start day and
        // time and hides the icon.
        if(trialTaskInfos.get(position).getMissionStatus() ==0){
            holder.ll_day.setVisibility(View.GONE);
            holder.ivNewUnderwayImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(trialTaskInfos.get(position).getMissionIcon()).into(holder.ivNewUnderwayImg);
        }else{
            holder.ll_day.setVisibility(View.VISIBLE);
            holder.ivNewUnderwayImg.setVisibility(View.GONE);
            holder.tv_day.setText(trialTaskInfos.get(position).getStartDay());
            holder.tv_time.setText(trialTaskInfos.get(position).getStartTime());
        }
        // The icon is loaded for both statuses; with a nonzero status the image view stays hidden.
        Glide.with(context).load(trialTaskInfos.get(position).getMissionIcon()).into(holder.ivNewUnderwayImg);
        holder.tvNewUnderwayTitle.setText(trialTaskInfos.get(position).getMissionTitle());
        holder.tvNewUnderwayDesc.setText(trialTaskInfos.get(position).getMissionDesc());
        // A money value of 1.5 reads "+1.5元".
        holder.newUnderwayTv.setText("+" + trialTaskInfos.get(position).getMissionMoney() + "元");
        // Every label view is shown first, since a recycled view may have hidden some; each size
        // then hides the ones it does not fill. Sizes above 3 hide none.
        holder.tvNewUnderwayOne.setVisibility(View.VISIBLE);
        holder.tvNewUnderwayTwo.setVisibility(View.VISIBLE);
        holder.tvNewUnderwayThree.setVisibility(View.VISIBLE);
        holder.spotOne.setVisibility(View.VISIBLE);
        holder.spotTwo.setVisibility(View.VISIBLE);
        // Size 0 hides every label and separator; size 1 keeps only the first label; size 2 keeps
        // two labels with spotOne; size 3 keeps all five views. For labels ["A","B"] the row shows
        // "A", spotOne, "B".
        if(myLabelSize==0){
            holder.tvNewUnderwayOne.setVisibility(View.GONE);
            holder.tvNewUnderwayTwo.setVisibility(View.GONE);
            holder.tvNewUnderwayThree.setVisibility(View.GONE);
            holder.spotOne.setVisibility(View.GONE);
            holder.spotTwo.setVisibility(View.GONE);
        }else if(myLabelSize==1) {
            // Each label is turned into a string and trimmed, so " A " shows as "A".
            holder.tvNewUnderwayOne.setText(trialTaskInfos.get(position).getAppLabel().get(0).toString().trim());
            holder.tvNewUnderwayTwo.setVisibility(View.GONE);
            holder.tvNewUnderwayThree.setVisibility(View.GONE);
            holder.spotOne.setVisibility(View.GONE);
            holder.spotTwo.setVisibility(View.GONE);
        }else if(myLabelSize==2) {
            holder.tvNewUnderwayOne.setText(trialTaskInfos.get(position).getAppLabel().get(0).toString().trim());
            holder.tvNewUnderwayTwo.setText(trialTaskInfos.get(position).getAppLabel().get(1).toString().trim());
            holder.tvNewUnderwayThree.setVisibility(View.GONE);
            holder.spotTwo.setVisibility(View.GONE);
        }else if(myLabelSize==3) {
            holder.tvNewUnderwayOne.setText(trialTaskInfos.get(position).getAppLabel().get(0).toString().trim());
            holder.tvNewUnderwayTwo.setText(trialTaskInfos.get(position).getAppLabel().get(1).toString().trim());
            holder.tvNewUnderwayThree.setText(trialTaskInfos.get(position).getAppLabel().get(2).toString().trim());
        }
        return convertView;
    }
    /**
     * Holds the row's child views. spotOne is hidden unless at least two labels show, and spotTwo
     * unless three do.
     */
    class ListViewHolder{
        private TextView tvNewUnderwayOne;
        private TextView tvNewUnderwayTwo;
        private TextView tvNewUnderwayThree;
        private ImageView ivNewUnderwayImg;
        private TextView tvNewUnderwayTitle;
        private TextView tvNewUnderwayDesc;
        private TextView newUnderwayTv;//金额
        private LinearLayout ll_day;
        private TextView tv_day;//几号
        private TextView tv_time;//时间
        private TextView spotOne;//分割符
        private TextView spotTwo;
    }
}
