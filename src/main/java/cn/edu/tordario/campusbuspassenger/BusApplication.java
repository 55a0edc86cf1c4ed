/*
 * Application subclass that stores itself in a static field on create and serves as a shared entry
 * point, with tagged logging helpers, a network check and one SpUtil. Setup of the map, SMS and
 * push SDKs, the toast, the stop list and the saved user beans is posted to a Handler, so it runs
 * only after onCreate returns; code that reads those static fields earlier finds them null.
 */
package cn.edu.tordario.campusbuspassenger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import cn.edu.tordario.campusbuspassenger.bean.BusStop;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.utils.SpUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogToast;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.sms.SMSSDK;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;

public class BusApplication extends Application {
    public static DialogToast toast;
    private static BusApplication busApplication;
    public static ArrayList<BusStop> busStops;
    public static UserBean userBean=null;
    public static UserLoginBean userLoginBean=null;
    /*调试信息的标记*/
    public static final String TAG = " TAG ";
    public static final String JPUSH_MESSAGE_CODE = "2247";
    private SpUtil spUtil;

    /**
     * Null until onCreate has run; connectedNet and BackService both reach the application through
     * it.
     */
    public static synchronized BusApplication getBusApplication() {
        return busApplication;
    }

    public static void log(String msg) {
        // The tag is also prefixed to the text, so each logged line carries " TAG " twice.
        Log.i(TAG, TAG + msg);
    }
    public static void log(int msg) {
        Log.i(TAG, TAG + String.valueOf(msg));
    }
    public static void logError(String error) {
        Log.e(TAG, TAG + error);
    }
    public static boolean connectedNet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBusApplication().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; no active network
        // gives false.
        return !(networkInfo == null || !networkInfo.isAvailable());
    }
    public SpUtil getSpUtil(){
        // Created on first use; the posted setup later replaces it with a fresh instance.
        if(spUtil==null){
            spUtil=new SpUtil();
        }
        return spUtil;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        busApplication = this;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                /*初始化公交站点数组*/
                busStops = new ArrayList<>(0);
                toast = new DialogToast(BusApplication.this);

                SDKInitializer.initialize(BusApplication.this);

                /*短信验证*/
                SMSSDK.getInstance().initSdk(BusApplication.this);

                /*initialize jpush*/
                JPushInterface.init(BusApplication.this);
                JPushInterface.initCrashHandler(BusApplication.this);

                spUtil = new SpUtil();
                BusApplication.userBean=spUtil.getUserBean();
                BusApplication.userLoginBean=spUtil.getUserLogBean();
            }
        };
        // Handler() binds to the calling thread's looper, the main thread here, so the runnable
        // waits in its queue until onCreate has returned.
        new Handler().post(runnable);
    }
}
