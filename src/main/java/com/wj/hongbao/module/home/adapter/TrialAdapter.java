/*
 * Flattens a list of trial categories into one ListView. Each TrialBean takes getItemCount()
 * positions: the first holds a header string of form "text:flag", and the rest hold lists of
 * TrialVo shown in a nested MyListView through TrialListAdapter. getCount, getItem and
 * getItemViewType walk the categories in order with a running start index to turn a flat position
 * into a category and an index inside it. For each list row, the flag of the nearest header above
 * decides whether taps post a request and open details, show a not-started toast, or do nothing.
 * Headers are disabled, so only list rows take clicks.
 */
package com.wj.hongbao.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wj.hongbao.R;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.TrialBean;
import com.wj.hongbao.network.bean.TrialVo;
import com.wj.hongbao.network.response_wrapper.TrialTaskResponse;
import com.wj.hongbao.network.service.TrialTaskService;
import com.wj.hongbao.utils.JumpActivityUtil;
import com.wj.hongbao.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人试用
 */

public class TrialAdapter extends BaseAdapter{
    /**
     * These view and header fields are reassigned on each getView call, so they hold only the
     * values of the row bound last.
     */
    private LinearLayout trialAccountLl;
    private TextView trialAccountTv;
    private MyListView mylistTrialAccount;
    private String itemValue;
    private String itemColor;
    private Context context;
    /**
     * Mission id of the last tapped item, set just before its request is posted.
     */
    private long listKeywordId;
    private static final int TYPE_ITEM = 0;//普通项
    private static final int TYPE_LIST = 1;//列表
    private static final int TYPE_COUNT = 2;//总的类型数
    //新人试用数据集合
    private List<TrialBean> trialBeanList = new ArrayList<>();

    public TrialAdapter(Context context , List<TrialBean> trialBeanList) {
        this.context = context;
        this.trialBeanList = trialBeanList;
    }

    @Override
    public int getCount() {
        // Sum of the categories' item counts; categories of 2 and 3 items give 5.
        int count = 0;
        if(trialBeanList != null){
            for(TrialBean trialBean : trialBeanList){
                count += trialBean.getItemCount();
            }
            return count;
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if(trialBeanList != null && position >= 0 && position <= getCount()){
            // Subtracts each category's size until the position falls inside one; with sizes 2 and
            // 3, position 3 skips the first (3 >= 2), then yields index 1 of the second.
            int categroyFirstIndex = 0;
            int size;
            int categroyIndex;

            for(TrialBean trialBean : trialBeanList){
                size = trialBean.getItemCount();
                categroyIndex = position - categroyFirstIndex;//分类内的索引

                if(categroyIndex < size){
                    return trialBean.getItem(categroyIndex);
                }
                categroyFirstIndex += size;
            }
        }
        // Reached for a null list or when no category holds the position.
        return null;

    }
    //根据数据源的position来返回要显示的View的类型
    @Override
    public int getItemViewType(int position) {
        int categroyFirstIndex = 0;//分类起始位置
        int categroyIndex;//分类内的索引

        // With sizes 2 and 3, positions 0 and 2 are index 0 of a category and so are headers;
        // every other position is TYPE_LIST.
        if(trialBeanList != null && position >= 0 && position <= getCount()){
            for(TrialBean categroy : trialBeanList){
                int size = categroy.getItemCount();
                categroyIndex =position - categroyFirstIndex;
                if(categroyIndex == 0){
                    return TYPE_ITEM;
                }
                categroyFirstIndex += size;
            }
        }
        return TYPE_LIST;
    }
    //返回布局类型总数
    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so ListView hands each layout back only
        // to rows of its own type.
        return TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //获取当前位置的view的类型
        final int type = getItemViewType(position);

        switch (type){
            //新人试用顶部区域
            case TYPE_ITEM:
                if(convertView == null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.trial_account_item, null);
                }
                trialAccountTv = (TextView) convertView.findViewById(R.id.trial_account_tv);
                trialAccountLl = (LinearLayout) convertView.findViewById(R.id.trial_account_ll);
                String value = (String) getItem(position);
                String value1 = (String) getItem(position);
                // A header such as "Daily:1" gives text "Daily" and flag "1"; the header must
                // contain a colon.
                itemValue = value.split(":")[0];
                itemColor = value1.split(":")[1];
                // Flags "0", "1" and "2" all show the text; any other flag leaves text and
                // visibility as they were.
                if("0".equals(itemColor)){
                    trialAccountLl.setVisibility(View.VISIBLE);
                    trialAccountTv.setVisibility(View.VISIBLE);
                    trialAccountTv.setText(itemValue);
                }else if("1".equals(itemColor)|"2".equals(itemColor)){
                    trialAccountLl.setVisibility(View.VISIBLE);
                    trialAccountTv.setVisibility(View.VISIBLE);
                    trialAccountTv.setText(itemValue);
                }
                break;
            //新人试用列表区域
            case TYPE_LIST:
                if(convertView == null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.trial_account_mylist, null);
                }
                // A new TrialListAdapter is built for the category's list on every bind.
                final List<TrialVo> trialVoList = (List<TrialVo>) getItem(position);
                mylistTrialAccount = (MyListView)convertView.findViewById(R.id.mylist_trial_account);
                mylistTrialAccount.setFooterDividersEnabled(false);
                // A null or empty list empties the inner list, which may be a recycled one.
                if(trialVoList!=null && trialVoList.size()>0){
                    TrialListAdapter trialListAdapter = new TrialListAdapter(context, trialVoList);
                    mylistTrialAccount.setAdapter(trialListAdapter);

                }else{
                    mylistTrialAccount.setAdapter(null);
                }
                // The click behaviour follows the flag of this row's own category header, the
                // nearest header above it.
                int header = position;
                // Ends because position 0 is a header whenever the list is non-empty, so walking
                // back always reaches one.
                while(getItemViewType(header) != TYPE_ITEM){
                    header--;
                }
                itemColor = ((String) getItem(header)).split(":")[1];
                if("0".equals(itemColor)){
                    // Flag "0": a tap posts the mission id through TrialTaskService; on data it
                    // opens the clicked mission's detail URL, on error it shows the returned
                    // message.
                    mylistTrialAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int clpos, long id) {
                            listKeywordId = trialVoList.get(clpos).getMissionId();
                            TrialTaskService taskService = new TrialTaskService(context);
                            taskService.setCallback(new IOpenApiDataServiceCallback<TrialTaskResponse>() {
                                @Override
                                public void onGetData(TrialTaskResponse mResponse) {
                                    //进入详情
                                    JumpActivityUtil.Jump_activity(context,trialVoList.get(clpos).getDetailUrl());
                                }

                                @Override
                                public void onGetError(int code, String msg, Throwable throwable) {
                                    Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The parameter is "&missionId=" plus the id, e.g. "&missionId=42".
                            taskService.postAES("&missionId="+listKeywordId,false);
                        }
                    });
                }else if ("1".equals(itemColor)) {
                    mylistTrialAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int clpos, long id) {
                            Toast.makeText(context,"任务还未开始,敬请期待！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    // Other flags take no clicks, also on a recycled row.
                    mylistTrialAccount.setOnItemClickListener(null);
                }
        }
        return convertView;
    }


    /**
     * item的显示是否有效
     *
     * false:并非所有项都有效
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position.
        return false;
    }

    /**
     * 根据position来判断当前类型的item是否有效
     * TYPE_ITEM :无效
     */
    @Override
    public boolean isEnabled(int position) {
        // Headers return false, so they cannot be clicked or selected; list rows are enabled.
        return getItemViewType(position) != TYPE_ITEM;
    }

}
