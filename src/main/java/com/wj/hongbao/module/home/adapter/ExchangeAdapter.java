/*
 * Flattens grouped withdrawal options into one ListView, where each group adds a category header
 * row followed by its option rows. Every position is resolved by walking the groups in order and
 * subtracting their item counts. getItem, getItemViewType and getView therefore all depend on each
 * group's getItemCount including its header. Headers are bound from a String item and cannot be
 * clicked. Option rows come from ReWithdrawSortInfo items and show an image, a name, an
 * explanation and, on the very last row only, a bottom view.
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
import com.wj.hongbao.network.bean.ReWithdrawSortInfo;
import com.wj.hongbao.network.bean.WithdrawListBean;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
    private Context context;

    private List<WithdrawListBean> withdrawListBeanList;

    private LayoutInflater mInflater;

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which is why these are 0 and 1.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    public ExchangeAdapter(Context context, List<WithdrawListBean> withdrawListBeanList) {
        this.context = context;
        this.withdrawListBeanList = withdrawListBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows; otherwise the count is the sum of the group counts, e.g.
        // groups of 3 and 2 give 5 rows.
        int total = 0;
        if (withdrawListBeanList != null) {
            for (WithdrawListBean withdrawListBean : withdrawListBeanList) {
                total += withdrawListBean.getItemCount();
            }
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        if (withdrawListBeanList != null && (position >= 0 && position <= getCount())) {
            // Index of the current group's first row in the flat list. With groups of 3 and 2,
            // position 4 skips the first group (4 - 0 is not below 3), moves the start to 3, and
            // returns the second group's item at index 1. A position past the last group's rows
            // falls through the loop and yields null.
            int sortFirstIndex = 0;
            for (WithdrawListBean withdrawListBean : withdrawListBeanList) {
                int size = withdrawListBean.getItemCount();
                int sortIndex = position - sortFirstIndex;
                if (sortIndex < size) {
                    return withdrawListBean.getItem(sortIndex);
                }
                sortFirstIndex += size;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (withdrawListBeanList != null && (position >= 0 && position <= getCount())) {
            int sortFirstIndex = 0;
            for (WithdrawListBean withdrawListBean : withdrawListBeanList) {
                int size = withdrawListBean.getItemCount();
                int sortIndex = position - sortFirstIndex;
                // the first row of each group is its category header
                if (sortIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                // Groups after the matching one give negative offsets, which never equal 0, so a
                // non-header position ends at TYPE_ITEM.
                sortFirstIndex = sortFirstIndex + size;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView hand getView only recycled views of the same type. A
        // header's convert view is therefore always a header layout, and an option row's always
        // carries a ViewHolder tag.
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled per position, which turns header rows
        // off for clicks and selection.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(position);



        switch (itemViewType) {

            case TYPE_CATEGORY_ITEM:
                // Header rows keep no holder and look up their single TextView on each bind.
                if (converView == null) {
                    converView = mInflater.inflate(R.layout.cash_big_sort_item, null);
                }

                TextView textView = (TextView) converView.findViewById(R.id.tv_cash_big_sort);

                // The group's item at offset 0 must be a String, or this cast fails.
                String itemValue = (String) getItem(position);

                textView.setText(itemValue);
                break;
            case TYPE_ITEM:
                // A group's non-header items must be ReWithdrawSortInfo instances for this cast.
                ReWithdrawSortInfo reWithdrawSortInfo = (ReWithdrawSortInfo) getItem(position);

                ViewHolder viewHolder;

                if (converView == null) {
                    viewHolder=new ViewHolder();
                    converView = LayoutInflater.from(context).inflate(R.layout.cash_listview_item, null);
                    viewHolder.iv_item_withdrawImg = (ImageView) converView.findViewById(R.id.iv_item_withdrawImg);
                    viewHolder.tv_item_withdrawName = (TextView) converView.findViewById(R.id.tv_item_withdrawName);
                    viewHolder.tv_item_withdrawExplain = (TextView) converView.findViewById(R.id.tv_item_withdrawExplain);

                    viewHolder.view_cash_bottom=converView.findViewById(R.id.view_cash_bottom);
                    converView.setTag(viewHolder);
                } else {
                    viewHolder=(ViewHolder)converView.getTag();
                }

               // Resets the image background to transparent before the new image loads into the
               // possibly recycled view.
               viewHolder.iv_item_withdrawImg.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                Glide.with(context).load(reWithdrawSortInfo.getWithdrawImg()).into(viewHolder.iv_item_withdrawImg);

                viewHolder.tv_item_withdrawName.setText(reWithdrawSortInfo.getWithdrawName());
                viewHolder.tv_item_withdrawExplain.setText(reWithdrawSortInfo.getWithdrawExplain());
                // Only the final flat position shows the bottom view; with 5 rows that is position
                // 4. Every other row hides it, so a recycled row does not keep it.
                if (position+1 ==getCount()) {
                    viewHolder.view_cash_bottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.view_cash_bottom.setVisibility(View.GONE);
                }


                break;
        }
        return converView;
    }

    private class ViewHolder{
        ImageView iv_item_withdrawImg;
        TextView tv_item_withdrawName,tv_item_withdrawExplain;
        View view_cash_bottom;
    }
}
