/*
 * Turns a list of withdrawal beans into rows with a portrait image, a styled sentence naming the
 * phone tail and amount, and a time. Each getView call puts the bean for its position into the
 * withdrawBean field, inflates a row or reuses one through its ViewHolder tag, then fills the
 * image with Glide and sets the two text views.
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
import com.wj.hongbao.network.bean.WithdrawBean;
import com.wj.hongbao.utils.SpannableStringUtils;

import java.util.List;

public class WithdrawAdapter extends BaseAdapter {
    private List<WithdrawBean> withdrawList;
    /**
     * Holds only the bean of the row being bound right now; every getView call overwrites it, so
     * it carries no meaning between calls.
     */
    private WithdrawBean withdrawBean;
    private Context mContext;

    public WithdrawAdapter(List<WithdrawBean> wallList, Context mContext) {
        this.withdrawList = wallList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return withdrawList.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        withdrawBean = withdrawList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_withdraw, null);
            /**
             * 控件绑定
             */
            holder.iv_withdraw_img = (ImageView) convertView.findViewById(R.id.iv_withdraw_img);
            holder.tv_withdraw_desc = (TextView) convertView.findViewById(R.id.tv_withdraw_desc);
            holder.tv_withdraw_time = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded on every bind, recycled rows included, so a reused row gets the
        // current portrait instead of the one it showed before.
        Glide.with(mContext).load(withdrawBean.getPortrait()).into(holder.iv_withdraw_img);
        // The sentence is 手机尾号 + phone + 提现 + money + 元, with the red_main color call placed right
        // after the money is appended; for phone 1234 and money 5 the text reads 手机尾号1234提现5元.
        holder.tv_withdraw_desc.setText(SpannableStringUtils.getBuilder("手机尾号").append(withdrawBean.getPhone()).  //手机尾号
                append("提现").append(withdrawBean.getMoney())
                .setForegroundColor(mContext.getResources().getColor(R.color.red_main))
                .append("元").create());
        holder.tv_withdraw_time.setText(withdrawBean.getTime());
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_withdraw_img;
        public TextView tv_withdraw_desc;
        public TextView tv_withdraw_time;
    }
}
