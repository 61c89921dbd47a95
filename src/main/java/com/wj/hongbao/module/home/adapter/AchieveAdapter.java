/*
 * Feeds a ListView with one card per achievement from the list given to the constructor. getView
 * inflates item_achieve_card only when no recycled view is offered. It caches the card's child
 * views in a ViewHolder stored as the view's tag, then rebinds every field for the current
 * position. The card background, the money color and the state label all follow the bean's status
 * code.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.AchieveBean;

import java.util.List;

public class AchieveAdapter extends BaseAdapter {
    private List<AchieveBean> achieveBeanList;
    private Context mContext;
    /**
     * Scratch reference to the bean being bound. getView overwrites it on every call, so it only
     * means something inside a single getView call.
     */
    private AchieveBean achieveBean;




    public AchieveAdapter(List<AchieveBean> achieveBeanList, Context context) {
        this.achieveBeanList = achieveBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list size is the row count, and positions map one to one to list indices, which
        // getItem and getItemId rely on.
        return achieveBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return achieveBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        achieveBean= achieveBeanList.get(position);
        // A null convertView means the ListView has nothing to recycle, so the layout is inflated
        // and its views looked up once; otherwise the holder saved in the tag gives the same views
        // without another findViewById pass.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_achieve_card, null);

            holder.ll_achieve_card=(LinearLayout)convertView.findViewById(R.id.ll_achieve_card) ;

            holder.item_achieve_num = (TextView) convertView.findViewById(R.id.item_achieve_num) ;
            holder.item_achieve_title = (TextView) convertView.findViewById(R.id.item_achieve_title) ;
            holder.item_achieve_desc = (TextView) convertView.findViewById(R.id.item_achieve_desc) ;
            holder.item_achieve_money = (TextView) convertView.findViewById(R.id.item_achieve_money) ;
            holder.item_achieve_money_state = (TextView) convertView.findViewById(R.id.item_achieve_money_state) ;

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // The number shown is one-based, e.g. position 0 shows "1". Concatenating with "" makes a
        // String, so setText does not treat the int as a resource id.
        holder.item_achieve_num.setText(""+(position+1));

        holder.item_achieve_title.setText(achieveBean.getAchievementContent());

        holder.item_achieve_desc.setText(achieveBean.getSchedule());
        holder.item_achieve_money.setText(achieveBean.getMoney());

        // Every handled status sets background, money color and state label together, because a
        // recycled card still carries the previous row's styling. A status other than 0, 1 or 2
        // sets none of them, so such a row keeps what the reused view last showed.
        switch (achieveBean.getStatus()){
            case 0: //未完成
                // Context.getDrawable exists only from API 21, so older devices take the
                // setBackgroundResource path, which applies the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.ll_achieve_card.setBackground(mContext.getDrawable(R.drawable.shape_achivev_card));
                } else {
                    holder.ll_achieve_card.setBackgroundResource(R.drawable.shape_achivev_card);
                }
                holder.item_achieve_money.setTextColor(mContext.getResources().getColor(R.color.achieve_red));
                holder.item_achieve_money_state.setText("未完成");
                holder.item_achieve_money_state.setTextColor(mContext.getResources().getColor(R.color.achieve_red));
                break;
            // Status 1 (claimable) is the only one with the _get card background; statuses 0 and 2
            // share the plain card and differ in red versus gray text.
            case 1: //领取

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.ll_achieve_card.setBackground(mContext.getDrawable(R.drawable.shape_achivev_card_get));
                } else {
                    holder.ll_achieve_card.setBackgroundResource(R.drawable.shape_achivev_card_get);
                }
                holder.item_achieve_money.setTextColor(mContext.getResources().getColor(R.color.achieve_red));
                holder.item_achieve_money_state.setText("领取");
                holder.item_achieve_money_state.setTextColor(mContext.getResources().getColor(R.color.achieve_red));
                break;
            case  2: //已领取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.ll_achieve_card.setBackground(mContext.getDrawable(R.drawable.shape_achivev_card));
                } else {
                    holder.ll_achieve_card.setBackgroundResource(R.drawable.shape_achivev_card);
                }
                holder.item_achieve_money.setTextColor(mContext.getResources().getColor(R.color.text_b0b0b0));
                holder.item_achieve_money_state.setText("已领取");
                holder.item_achieve_money_state.setTextColor(mContext.getResources().getColor(R.color.text_b0b0b0));
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_achieve_card;

        TextView item_achieve_num,item_achieve_title,item_achieve_desc,item_achieve_money,item_achieve_money_state;
    }
}
