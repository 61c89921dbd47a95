/*
 * Base for every request service here: a caller sets a callback, then calls post or postAES with a
 * form body. A new thread encrypts the body for postAES, sends it with a userId header when a
 * login is cached, and parses the reply. The result goes back to the main thread, where an
 * optional progress dialog is closed and one callback method is picked by code. Code 200 gives the
 * parsed bean, another server code gives its msg, and any exception gives -1.
 */
package com.wj.hongbao.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wj.hongbao.common.Constant;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.bean.PersonLoginBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口请求的基类: POST ServiceUrl.URL_API_OFFICIAL + getResouceURI() off the main thread, the reply
 * {"code":..,"msg":..,"data":..} parsed into getDataBeanTypeOrClass(), callbacks on the main thread.
 */
public abstract class OpenApiDataServiceBase {

    protected Context mContext;
    /**
     * Bound to the main looper, so deliver and runOnMain reach the UI thread from the worker
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw type, so the callback has to match getDataBeanTypeOrClass, since the parsed result is
     * handed over unchecked; it is read only at delivery, and if still null then the result is
     * dropped.
     */
    private IOpenApiDataServiceCallback mCallback;
    private ProgressDialog mDialog;

    public OpenApiDataServiceBase(Context context) {
        this.mContext = context;
    }

    /**
     * 接口路径，例如 /c/rest/r/login/check
     */
    protected abstract String getResouceURI();

    /**
     * 返回数据的类型：Class 或 fastjson 的 Type
     */
    protected abstract Object getDataBeanTypeOrClass();

    public void setCallback(IOpenApiDataServiceCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 明文提交，content 形如 k=v&k=v
     */
    public void post(String content, boolean showDialog) {
        request(content, false, showDialog);
    }

    /**
     * 加密提交：Base64(AES/ECB/PKCS5Padding(content))，密钥为缓存的用户 secret
     */
    public void postAES(String content, boolean showDialog) {
        request(content, true, showDialog);
    }

    private void request(final String content, final boolean aes, boolean showDialog) {
        // The dialog needs a live activity; with an application context or a finishing activity
        // the request runs without one.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Indeterminate and not cancelable, so the user waits until deliver dismisses
                    // it.
                    mDialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null content becomes an empty body; with aes true even an empty body is
                    // encrypted, which still needs the cached secret.
                    String body = aes ? encrypt(content == null ? "" : content) : (content == null ? "" : content);
                    String text = send(body);
                    // Parses the text once to read code and msg; a reply that parses to null is
                    // turned into an error.
                    JSONObject json = JSON.parseObject(text);
                    if (json == null) {
                        throw new IOException("返回数据为空");
                    }
                    // getIntValue gives 0 when code is missing, so such a reply counts as an error
                    // with code 0.
                    int code = json.getIntValue("code");
                    String msg = json.getString("msg");
                    if (code == 200) {
                        // The whole reply text, not only its data part, is parsed into the
                        // service's type, which is why callers read data.data.
                        deliver(code, msg, JSON.parseObject(text, (Type) getDataBeanTypeOrClass()), null);
                    } else {
                        deliver(code, msg == null ? "" : msg, null, null);
                    }
                } catch (Exception e) {
                    // Encryption, network, status and parse failures all land here; the exception
                    // message is passed on, or a fallback text when it is null or empty.
                    String msg = e.getMessage();
                    deliver(-1, msg == null || msg.isEmpty() ? "网络连接失败" : msg, null, e);
                }
            }
        }).start();
    }

    private String send(String body) throws IOException {
        // The base address is read on every send, so a changed ServiceUrl affects only later
        // requests.
        HttpURLConnection conn = (HttpURLConnection) new URL(ServiceUrl.URL_API_OFFICIAL + getResouceURI()).openConnection();
        try {
            conn.setRequestMethod("POST");
            // 10 s to connect and 20 s to read; a timeout throws and is delivered as code -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // With no cached login or no user id, the header is left out.
            PersonLoginBean login = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class);
            if (login != null && login.getUserId() != null) {
                conn.setRequestProperty("userId", login.getUserId().toString());
            }
            // The length counts encoded bytes, not characters, so text with multi-byte characters
            // gets the right fixed length.
            byte[] bytes = body.getBytes(Constant.CHARACTER_ENCODING);
            // streamed, so a failed POST is never sent again behind the caller's back
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // Any status other than 200 becomes an IOException; a 500, for example, is delivered
            // as -1 with the status in brackets.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("网络连接失败(" + status + ")");
            }
            InputStream in = conn.getInputStream();
            try {
                return InputStreamTOString(in);
            } finally {
                in.close();
            }
        } finally {
            // Runs after the reply is read or after any exception.
            conn.disconnect();
        }
    }

    private static String encrypt(String content) throws Exception {
        // The encoded bytes of the cached secret are the AES key, so they must be 16, 24 or 32
        // bytes long; any other length makes init throw and the request fail with -1.
        String secret = CacheManager.getString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_PERSON_USERSECRET);
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("用户未登录");
        }
        // PKCS5 padding fills out the last 16-byte block: a 5-byte body becomes 16 bytes, 24
        // Base64 characters, and a 16-byte body becomes 32 bytes.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(Constant.CHARACTER_ENCODING), "AES"));
        byte[] data = cipher.doFinal(content.getBytes(Constant.CHARACTER_ENCODING));
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form body.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private void deliver(final int code, final String msg, final Object data, final Throwable error) {
        // Runs on the main thread: the dialog is closed before the callback, so callers can show a
        // toast or start a screen without it on top.
        mHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (mDialog != null) {
                    try {
                        mDialog.dismiss();
                    } catch (Exception ignored) {
                        // the activity may already be gone
                    }
                    mDialog = null;
                }
                if (mCallback == null) {
                    return;
                }
                // Only code 200 reaches onGetData; data is null in every other case.
                if (code == 200) {
                    mCallback.onGetData(data);
                } else {
                    mCallback.onGetError(code, msg, error);
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        // Runs at once when already on the main thread, so a dialog requested from the UI appears
        // before the worker thread starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /**
     * 读取输入流为字符串（UTF-8）
     */
    public static String InputStreamTOString(InputStream in) throws IOException {
        // All bytes are collected before decoding, so a multi-byte character split across two
        // 4096-byte reads still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), Constant.CHARACTER_ENCODING);
    }
}
