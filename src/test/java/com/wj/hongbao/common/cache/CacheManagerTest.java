package com.wj.hongbao.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.network.bean.PersonLoginBean;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;

public class CacheManagerTest extends AppTestBase {

    @Test
    public void cachedLoginAndReplyReadBackUnderTheirKeys() {
        // The login as HongBaoActivity stores it, and a reply cached as a JSON string as WithdrawActivity does.
        PersonLoginBean login = new PersonLoginBean();
        login.setUserId(42L);
        login.setUserMoney(new BigDecimal("0.30"));
        CacheManager.saveObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", login);
        String reply = JSON.toJSONString(Collections.singletonMap("code", 200));
        CacheManager.saveObject(CacheManager.TYPE_PUBLIC, "hongbao-withdraw_index", reply);

        PersonLoginBean back = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class);
        assertEquals(Long.valueOf(42), back.getUserId());
        assertEquals(new BigDecimal("0.30"), back.getUserMoney());
        assertEquals(reply, CacheManager.getObject(CacheManager.TYPE_PUBLIC, "hongbao-withdraw_index", String.class));
        // Each type is its own store, and an absent key reads as null.
        assertNull(CacheManager.getObject(CacheManager.TYPE_PUBLIC, "hongbao-useId", PersonLoginBean.class));
    }
}
