// Stand-in for JPush SMS's SMSSDK: makes 6-digit codes per phone, "sends" them to the log
// (tag SMSSDK), checks them, and calls back on the main thread.
package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SMSSDK {
    private static SMSSDK instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String lastPhone;
    private Context context;

    public static synchronized SMSSDK getInstance() {
        if (instance == null) {
            instance = new SMSSDK();
        }
        return instance;
    }

    public void initSdk(Context context) {
        this.context = context;
    }

    /**
     * Unlike the JPush SMS SDK, whose server texts the code to the phone, this stub makes the code
     * itself, ignores templateId and only writes the code to the log.
     */
    public void getSmsCodeAsyn(String phone, String templateId, final SmscodeListener listener) {
        if (phone == null || phone.isEmpty()) {
            main.post(() -> listener.getCodeFail(1, "手机号为空"));
            return;
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        synchronized (this) {
            codes.put(phone, code);
            lastPhone = phone;
        }
        Log.i("SMSSDK", "SMS to " + phone + ": your code is " + code);
        final String uuid = UUID.randomUUID().toString();
        main.post(() -> listener.getCodeSuccess(uuid));
    }

    public void checkSmsCodeAsyn(String phone, final String code, final SmscheckListener listener) {
        String kept;
        synchronized (this) {
            kept = codes.get(phone == null ? lastPhone : phone);
        }
        if (kept != null && kept.equals(code)) {
            main.post(() -> listener.checkCodeSuccess(code));
        } else {
            main.post(() -> listener.checkCodeFail(2, "验证码错误"));
        }
    }

    /** The last code sent to this phone, or null. */
    public synchronized String getLastCode(String phone) {
        return codes.get(phone);
    }
}
