/*
 * Welfare screen: one plain request fills a navigation grid, a category list and a welfare list. A
 * successful reply is saved whole in the public cache and then shown. On any error the last saved
 * reply, if there is one, is shown instead.
 */
package com.wj.hongbao.module.home.activity;

import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.adapter.WelfareAdapter;
import com.wj.hongbao.module.home.adapter.WelfareNavigationAdapter;
import com.wj.hongbao.module.home.adapter.WelfareTypeAdapter;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.MissionInfo;
import com.wj.hongbao.network.bean.NavigationInfoBean;
import com.wj.hongbao.network.response_wrapper.WelfareResponse;
import com.wj.hongbao.network.service.WelfareService;
import com.wj.hongbao.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利页：导航、福利分类和福利列表，来自同一个请求；请求失败时显示上次缓存的数据
 */
public class WelfareActivity extends BaseActivity {
    private GridView gv_welfare_navigation;
    private ListView lv_welfare_type;
    private ListView lv_welfare;
    /**
     * The three lists stay owned here and are handed to the adapters once; refreshUI clears and
     * refills them in place.
     */
    private List<NavigationInfoBean> navigationList = new ArrayList<>();
    private List<MissionInfo> typeList = new ArrayList<>();
    private List<MissionInfo> welfareList = new ArrayList<>();
    private WelfareNavigationAdapter navigationAdapter;
    private WelfareTypeAdapter typeAdapter;
    private WelfareAdapter welfareAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void findViewById() {
        gv_welfare_navigation = (GridView) findViewById(R.id.gv_welfare_navigation);
        lv_welfare_type = (ListView) findViewById(R.id.lv_welfare_type);
        lv_welfare = (ListView) findViewById(R.id.lv_welfare);
    }

    @Override
    protected void initView() {
        navigationAdapter = new WelfareNavigationAdapter(this, navigationList);
        typeAdapter = new WelfareTypeAdapter(this, typeList);
        welfareAdapter = new WelfareAdapter(this, welfareList);
        gv_welfare_navigation.setAdapter(navigationAdapter);
        lv_welfare_type.setAdapter(typeAdapter);
        lv_welfare.setAdapter(welfareAdapter);
        // Loads once per creation, not on every resume.
        getData();
    }

    private void getData() {
        WelfareService service = new WelfareService(this);
        service.setCallback(new IOpenApiDataServiceCallback<WelfareResponse>() {
            @Override
            public void onGetData(WelfareResponse data) {
                // The reply is first turned into a JSON string and saveObject encodes that string
                // again, so it must be read back as String.class, as onGetError does.
                CacheManager.saveObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_WELFARE_DATA, JSONObject.toJSONString(data));
                refreshUI(data);
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // The base gives an empty message when the server returns a non-200 code without
                // msg; such errors skip the toast but still fall back to the cache.
                if (!errorMsg.equals("")) {
                    UIUtils.showToast(WelfareActivity.this, errorMsg);
                }
                // Null when no successful reply was ever saved, and then the lists keep whatever
                // they already show.
                String cache = CacheManager.getObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_WELFARE_DATA, String.class);
                if (cache != null) {
                    refreshUI(JSONObject.parseObject(cache, WelfareResponse.class));
                }
            }
        });
        // Sent in plain text with a progress dialog, so it needs no login secret.
        service.post("", true);
    }

    /**
     * Each list is cleared before refilling so repeated loads do not pile up entries, and all
     * three come from the same reply before the adapters redraw.
     */
    private void refreshUI(WelfareResponse data) {
        navigationList.clear();
        navigationList.addAll(data.data.navigationList);
        typeList.clear();
        typeList.addAll(data.data.activityList);
        welfareList.clear();
        welfareList.addAll(data.data.missionList);
        navigationAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
        welfareAdapter.notifyDataSetChanged();
    }
}
