/*
 * Groups new-user trial tasks under one category and flattens the group into exactly two adapter
 * rows.
 */
package com.wj.hongbao.network.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 新人试用的一个分类，在 TrialAdapter 中占两行：第 0 行为 "name:flag" 的标题，第 1 行为 trialList
 */
public class TrialBean {

    private String name; // 分类名称
    private String flag; // 0-已开始 1-未开始
    private List<TrialVo> trialList; // 分类下的任务

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<TrialVo> getTrialList() {
        return trialList;
    }

    public void setTrialList(List<TrialVo> trialList) {
        this.trialList = trialList;
    }

    /**
     * Fixed at 2 whatever trialList holds. It is excluded from JSON output, so no itemCount field
     * is ever written.
     */
    @JSONField(serialize = false)
    public int getItemCount() {
        return 2;
    }

    /**
     * Position 0 builds the header text, for example name "Snacks" with flag "1" gives "Snacks:1".
     * Any other position returns the whole trialList, which may be null.
     */
    public Object getItem(int position) {
        return position == 0 ? name + ":" + flag : trialList;
    }
}
