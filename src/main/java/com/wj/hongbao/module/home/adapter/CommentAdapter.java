/*
 * Binds comment tasks into rows of item_comment_index through BaseQuickAdapter, which inflates the
 * layout and calls convert for each bound item, with mContext supplied by the base class. Each row
 * shows the app icon and name. The money cell switches between a red reward and a gray sold-out
 * label according to the task status.
 */
package com.wj.hongbao.module.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.CommentListBean;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    public CommentAdapter(){
        super(R.layout.item_comment_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        ImageView imageView= helper.getView(R.id.iv_comment_icon);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_money=helper.getView(R.id.tv_money);
        Glide.with(mContext)
                .load(item.getAppIcon())
                .into(imageView);
        tv_title.setText(item.getAppName());
        // Only status 0 shows the reward, formatted as "+" amount "元", e.g. 2.5 becomes "+2.5元".
        // Any other status shows "已抢完" in text_color_71.
        if (item.getTaskStatus() == 0){
            tv_money.setTextColor(mContext.getResources().getColor(R.color.red_main));
            tv_money.setText("+"+item.getTaskMoney()+"元");
        }else {
            tv_money.setTextColor(mContext.getResources().getColor(R.color.text_color_71));
            tv_money.setText("已抢完");
        }
    }
}
