/*
 * Binds a list of withdrawal record beans to list rows that show detail, time and content text,
 * with the content colored by the record's status. The list is held by reference, so the owning
 * fragment can append to it and call notifyDataSetChanged to show new rows; getCount and getItem
 * read it directly.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.WithdrawRecordBean;

import java.util.List;

public class WithDrawRecordAdater extends BaseAdapter {
    private List<WithdrawRecordBean> withdrawRecordBeanList;
    private Context context;

    public WithDrawRecordAdater(Context context, List<WithdrawRecordBean> withdrawRecordBeanList) {
        this.context = context;
        this.withdrawRecordBeanList = withdrawRecordBeanList;
    }

    @Override
    public int getCount() {
        return withdrawRecordBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawRecordBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot, not the record, when the
        // list changes order.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; its three text views are
        // looked up once and kept in a ViewHolder stored as the view's tag, so a reused row skips
        // findViewById.
        if (converView == null) {
            holder = new ViewHolder();
            converView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item, null);
            holder.tv_withdraw_record_detail = (TextView) converView.findViewById(R.id.tv_withdraw_record_detail);
            holder.tv_withdraw_record_time = (TextView) converView.findViewById(R.id.tv_withdraw_record_time);
            holder.tv_withdraw_record_content = (TextView) converView.findViewById(R.id.tv_withdraw_record_content);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        WithdrawRecordBean withdrawRecordBean = withdrawRecordBeanList.get(position);
        holder.tv_withdraw_record_detail.setText(withdrawRecordBean.getDetail());
        holder.tv_withdraw_record_time.setText(withdrawRecordBean.getTime());
        holder.tv_withdraw_record_content.setText(withdrawRecordBean.getContent());
        // Both branches set a color because rows are recycled: without the else branch, a row that
        // once showed a status-2 record would keep the withdraw_failed color for every later
        // record bound to it.
        if (withdrawRecordBean.getStatus() == 2) {
            holder.tv_withdraw_record_content.setTextColor(context.getResources().getColor(R.color.withdraw_failed));
        } else {
            holder.tv_withdraw_record_content.setTextColor(context.getResources().getColor(R.color.holo_blue_light));
        }
        return converView;
    }

    private class ViewHolder {
        public TextView tv_withdraw_record_detail;
        public TextView tv_withdraw_record_time;
        public TextView tv_withdraw_record_content;
    }
}
