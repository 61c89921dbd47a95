/*
 * Shows a list of recommended missions, one row per bean in the given list, each with a
 * Glide-loaded icon, a title and a line that joins the mission's desc and award. Rows reuse
 * recycled views through a holder kept in the view's tag, so inflation and child lookups happen
 * once per created view.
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

/**
 * 推荐任务
 */
public class RecommandMissionAdapter extends BaseAdapter{

    /**
     * Assigned by reference and read directly by getCount and getView, so it must be non-null.
     */
    private List<RecommandMissionBean> recommandMissionBeanList;
    private Context mContext;
    /**
     * Bean of the row being bound; each getView call overwrites it before use.
     */
    private RecommandMissionBean recommandMissionBean;

    public RecommandMissionAdapter(List<RecommandMissionBean> wallList, Context mContext) {
        this.recommandMissionBeanList = wallList;
        this.mContext = mContext;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        recommandMissionBean = recommandMissionBeanList.get(position);
        ViewHolder holder = null;

        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommandmission, null);

            holder.iv_mission_img = (ImageView) convertView.findViewById(R.id.iv_mission_img);
            holder.tv_mission_title = (TextView) convertView.findViewById(R.id.tv_mission_title);
            holder.tv_mission_desc = (TextView) convertView.findViewById(R.id.tv_mission_desc);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(recommandMissionBean.getIcon()).into(holder.iv_mission_img);
        holder.tv_mission_title.setText(recommandMissionBean.getTitle());
        // For desc "Sign in" and award "+1元" the text is "Sign in  +1元", styled with the
        // hongbao_main2 color read from resources.
        holder.tv_mission_desc.setText(SpannableStringUtils.getBuilder(recommandMissionBean.getDesc()).append("  ").append(recommandMissionBean.getAward())
                .setForegroundColor(mContext.getResources().getColor(R.color.hongbao_main2))
                .create());

        return convertView;
    }

    /**
     * Caches the three child views of one row.
     */
    private class ViewHolder{
        public ImageView iv_mission_img;
        public TextView tv_mission_title;
        public TextView tv_mission_desc;
    }
}
