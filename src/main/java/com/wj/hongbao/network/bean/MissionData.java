/*
 * Wraps a list under greatList; the list is null, not empty, until it is assigned.
 */
package com.wj.hongbao.network.bean;

import java.util.List;

public class MissionData {

    public List<WelfareBenefitsBean> greatList;
}
