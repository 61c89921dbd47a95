/*
 * Checks how the base request class reports results to its callback. call installs a callback that
 * stores either {data} or {code, msg, error} in result. It then sends an empty body, encrypted
 * through postAES or plain through post, and waits until result is set. The cases covered are a
 * registered user's encrypted index request, the same request under a replaced user secret, and a
 * plain request to a server that can't be reached.
 */
package com.wj.hongbao.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.response_wrapper.IndexPageResponse;
import com.wj.hongbao.network.service.IndexPageService;
import com.wj.hongbao.network.service.SplashInfoService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

public class OpenApiDataServiceBaseTest extends AppTestBase {
    /** {data} or {code, msg, error}, as the callback received them. */
    private Object[] result;

    private void call(OpenApiDataServiceBase service, boolean aes) {
        // Cleared first, so the wait doesn't pass on the previous call's result.
        result = null;
        service.setCallback(new IOpenApiDataServiceCallback<Object>() {
            @Override
            public void onGetData(Object data) {
                result = new Object[]{data};
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                result = new Object[]{errorCode, errorMsg, error};
            }
        });
        if (aes) {
            service.postAES("", false);
        } else {
            service.post("", false);
        }
        waitFor(() -> result != null);
    }

    @Test
    public void registeredDeviceReadsItsIndexMoneyEncrypted() {
        registerUser();
        call(new IndexPageService(RuntimeEnvironment.getApplication()), true);
        // BigDecimal.equals compares scale too, so the value must be exactly "0.30", not "0.3".
        assertEquals(new BigDecimal("0.30"), ((IndexPageResponse) result[0]).data.userMoney);

        // another key: the stand-in cannot decrypt the body and answers code 400 with its message
        CacheManager.saveString(CacheManager.TYPE_USER_INFO, "hongbao-person-userSecret", "0123456789abcdef");
        call(new IndexPageService(RuntimeEnvironment.getApplication()), true);
        assertEquals(400, result[0]);
        assertEquals("数据解密失败", result[1]);
        // A server-side error carries no Throwable.
        assertNull(result[2]);
    }

    @Test
    public void unreachableServerGivesMinusOne() {
        // Port 1 refuses the connection, so the failure happens on the client side.
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1";
        call(new SplashInfoService(RuntimeEnvironment.getApplication()), false);
        // -1 marks a request that got no answer, reported with a non-empty message and its cause.
        assertEquals(-1, result[0]);
        assertFalse(((String) result[1]).isEmpty());
        assertNotNull(result[2]);
    }
}
