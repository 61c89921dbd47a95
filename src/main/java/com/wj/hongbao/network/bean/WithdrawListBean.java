/*
 * Groups withdrawal methods under a name and flattens them into adapter rows: one header row, then
 * one row per method.
 */
package com.wj.hongbao.network.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 一组提现方式，在 ExchangeAdapter 中第 0 行为组名，其后每个 ReWithdrawSortInfo 一行
 */
public class WithdrawListBean {

    private String sortName; // 组名
    private List<ReWithdrawSortInfo> sortList; // 提现方式

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public List<ReWithdrawSortInfo> getSortList() {
        return sortList;
    }

    public void setSortList(List<ReWithdrawSortInfo> sortList) {
        this.sortList = sortList;
    }

    @JSONField(serialize = false)
    public int getItemCount() {
        // A null sortList counts as empty, so a group always yields at least its header; for
        // example, three methods give 4 rows. This count is excluded from JSON output.
        return 1 + (sortList == null ? 0 : sortList.size());
    }

    public Object getItem(int position) {
        // A position p above 0 maps to sortList index p-1, so position 2 returns the second
        // method.
        return position == 0 ? sortName : sortList.get(position - 1);
    }
}
