/*
 * Lists the user's own comment tasks with the same item_comment_index layout as the task list,
 * adding a reward line and a rejection-reason line. convert first resets those extra views to a
 * fixed state. The detail status then picks the state label and, only when the task was rejected,
 * reveals the reason. Because rows are recycled, every visibility or text property a status branch
 * changes must be reset before the switch.
 */
package com.wj.hongbao.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wj.hongbao.R;
import com.wj.hongbao.network.bean.CommentMyListBean;

public class CommentMyListAdapter extends BaseQuickAdapter<CommentMyListBean, BaseViewHolder> {

    public CommentMyListAdapter(){
        super(R.layout.item_comment_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMyListBean item) {
        ImageView iv_comment_icon= helper.getView(R.id.iv_comment_icon);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_money=helper.getView(R.id.tv_money);
        TextView tv_progress_money=helper.getView(R.id.tv_progress_money);
        TextView tv_refuse=helper.getView(R.id.tv_refuse);
        Glide.with(mContext)
                .load(item.getAppIcon())
                .into(iv_comment_icon);
        tv_title.setText(item.getAppName());
        // The reward line is always shown here in the "+amount元" form, while tv_money carries the
        // review state instead.
        tv_progress_money.setVisibility(View.VISIBLE);
        tv_progress_money.setText("+"+item.getTaskMoney()+"元");
        // Hidden by default so a recycled row never keeps an earlier row's rejection reason; only
        // case 3 can show it again.
        tv_refuse.setVisibility(View.GONE);
        // Statuses 0 to 3 map to in progress, under review, approved and rejected. Only the
        // rejected case changes the text color, from the layout's own set here.
        tv_money.setTextColor(mContext.getResources().getColor(R.color.text_color_71));
        switch (item.getDetailStatus()){
            case 0://进行中
                tv_money.setText("进行中");
                break;
            case 1://审核中
                tv_money.setText("审核中");
                break;
            case 2://审核通过
                tv_money.setText("审核通过");
                break;
            case 3://审核不通过
                tv_money.setText("审核不通过");
                tv_money.setTextColor(mContext.getResources().getColor(R.color.hongbao_main2));
                // An empty remark leaves the reason line hidden, so a rejection without a remark
                // shows only the state label.
                if (!item.getRemark().isEmpty()){
                    tv_refuse.setVisibility(View.VISIBLE);
                    tv_refuse.setText("不通过原因： "+item.getRemark());
                }
                break;
        }
    }
}
