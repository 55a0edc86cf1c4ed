// Stand-in for the Tencent QQ SDK's UserInfo: the QQ profile of the signed-in openid, on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the profile locally from the openid with no network request, where the QQ SDK fetches it
 * from QQ's servers.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        Handler main = new Handler(Looper.getMainLooper());
        if (openId == null || openId.isEmpty()) {
            main.post(() -> listener.onError(new UiError(100030, "not signed in")));
            return;
        }
        final JSONObject profile = new JSONObject();
        try {
            String head = "http://127.0.0.1:18080/images/qq_head.png";
            profile.put("ret", 0).put("msg", "")
                    .put("nickname", "QQ用户" + openId.substring(0, Math.min(6, openId.length())))
                    .put("gender", (openId.hashCode() & 1) == 0 ? "男" : "女")
                    .put("figureurl_qq_1", head).put("figureurl_qq_2", head);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
