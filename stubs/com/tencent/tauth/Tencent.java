// Stand-in for the Tencent QQ SDK's Tencent: signs the device's QQ user in with no QQ app. login
// keeps the result and posts it to the listener on the main thread; a request-code-11101 result
// handed to onActivityResultData before that delivers it instead. Each login is delivered once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Tencent instance;
    private static JSONObject pendingResult;

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null) {
            instance = new Tencent(appId, context.getApplicationContext());
        }
        return instance;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return new QQToken(openId, accessToken);
    }

    /** The same QQ user keeps an openid this stand-in issued before; the token is new. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (openId == null || !openId.matches("[0-9a-f]{32}")) {
            openId = hex(32);
        }
        accessToken = hex(32);
        expiresIn = String.valueOf(30 * 24 * 3600);
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0).put("msg", "").put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", expiresIn);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (Tencent.class) {
            pendingResult = result;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(listener));
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return requestCode == REQUEST_LOGIN && deliver(listener);
    }

    private static boolean deliver(IUiListener listener) {
        JSONObject result;
        synchronized (Tencent.class) {
            result = pendingResult;
            pendingResult = null;
        }
        if (result == null) {
            return false;
        }
        listener.onComplete(result);
        return true;
    }

    private static String hex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
