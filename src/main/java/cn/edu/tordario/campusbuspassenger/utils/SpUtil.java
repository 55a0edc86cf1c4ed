/*
 * Persists passenger settings and account data in one private SharedPreferences file named
 * "BUS_PASSENGER", fetched from the application object in the constructor. Each save is an edit
 * committed with apply, and each getter supplies its own default when the key is absent. The
 * string keys written in the save methods must match the literals read in the getters, because
 * nothing else ties them together.
 */
package cn.edu.tordario.campusbuspassenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;

public class SpUtil {

    private SharedPreferences sharedPreferences;

    public SpUtil() {
        sharedPreferences = BusApplication.getBusApplication().getSharedPreferences("BUS_PASSENGER", Context.MODE_PRIVATE);
    }

    private static final String USER_HAD_LOG = "user_had_log";//用户是否登录
    private static final String FIRST_STAT_APP = "first_start_app";

    private static final String SOUND_SETTING = "sound";//声音提醒
    private static final String SHOCK_SETTING = "shock";//震动提醒

    private static final String HAVE_PUSH = "bus_push_come";

    private static final String QQ_OPEN_ID = "qq_open_id";
    private static final String QQ_TOKEN = "qq_token";
    private static final String QQ_EX = "qq_ex_in";

    //用户是否登录
    public void saveUserLogStatus(boolean b) {
        sharedPreferences.edit().putBoolean(USER_HAD_LOG, b).apply();
    }

    //获取用户信息，缺失的字段用"-1"代替
    public UserBean getUserBean() {
        UserBean userBean = new UserBean();
        userBean.userId = sharedPreferences.getInt("userId", 0);
        String temp = sharedPreferences.getString("nickName", "-1");
        if (StringUtil.isEmpty(temp)) userBean.nickname = "-1";
        else userBean.nickname = temp;
        temp = sharedPreferences.getString("image", "-1");
        if (StringUtil.isEmpty(temp)) userBean.imgUrl = "-1";
        else userBean.imgUrl = temp;
        temp = sharedPreferences.getString("studentId", "-1");
        if (StringUtil.isEmpty(temp)) userBean.studentId = "-1";
        else userBean.studentId = temp;
        userBean.sex = sharedPreferences.getInt("sex", 0);
        temp = sharedPreferences.getString("signature", "-1");
        if (StringUtil.isEmpty(temp)) userBean.signature = "-1";
        else userBean.signature = temp;
        return userBean;
    }

    /**
     * Writes all six fields in one edit, so they are committed together under the same literal
     * keys that getUserBean reads.
     */
    public void saveUserBean(UserBean userBean) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("userId", userBean.userId)
                .putString("nickName", userBean.nickname)
                .putString("studentId", userBean.studentId)
                .putInt("sex", userBean.sex)
                .putString("signature", userBean.signature)
                .putString("image", userBean.imgUrl)
                .apply();
    }

    //获得用户登录信息
    public UserLoginBean getUserLogBean() {
        // Missing account or password come back as empty strings, not "-1".
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.userAccount = sharedPreferences.getString("account", "");
        userLoginBean.userPassword = sharedPreferences.getString("pass", "");
        return userLoginBean;
    }

    //保存用户登录信息
    public void saveUserLogBean(UserLoginBean userLoginBean) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("account", userLoginBean.userAccount)
                .putString("pass", userLoginBean.userPassword)
                .apply();
    }

    //是否首次启动
    public void saveFirstStartStatus(boolean status) {
        sharedPreferences.edit().putBoolean(FIRST_STAT_APP, status).apply();
    }

    /**
     * Defaults to true, so it reports a first start until saveFirstStartStatus stores false.
     */
    public boolean getFirstStartStatus() {
        return sharedPreferences.getBoolean(FIRST_STAT_APP, true);
    }

    //声音设置
    public boolean getSoundSetting() {
        return sharedPreferences.getBoolean(SOUND_SETTING, false);
    }

    public void setSoundSetting(boolean soundSetting) {
        sharedPreferences.edit().putBoolean(SOUND_SETTING, soundSetting).apply();
    }

    //震动设置
    public boolean getShockSetting() {
        return sharedPreferences.getBoolean(SHOCK_SETTING, false);
    }

    public void setShockSetting(boolean shockSetting) {
        sharedPreferences.edit().putBoolean(SHOCK_SETTING, shockSetting).apply();
    }

    public boolean getUserLogStatus() {
        return sharedPreferences.getBoolean(USER_HAD_LOG, false);
    }

    private void saveQQOpenId(String openId) {
        sharedPreferences.edit().putString(QQ_OPEN_ID, openId).apply();
    }

    private void saveQQToken(String token) {
        sharedPreferences.edit().putString(QQ_TOKEN, token).apply();
    }

    /**
     * The three QQ getters return "0" when nothing has been saved.
     */
    public String getQqOpenId() {
        return sharedPreferences.getString(QQ_OPEN_ID, "0");
    }

    public String getQqToken() {
        return sharedPreferences.getString(QQ_TOKEN, "0");
    }

    public String getQqEx() {
        return sharedPreferences.getString(QQ_EX, "0");
    }

    private void saveQqEx(String ex) {
        sharedPreferences.edit().putString(QQ_EX, ex).apply();
    }

    /**
     * Each value is committed by its own edit and apply, so the three writes are separate commits,
     * not one.
     */
    public void saveQQArgs(String openId, String token, String ex) {
        saveQQOpenId(openId);
        saveQQToken(token);
        saveQqEx(ex);
    }

    /**
     * Reads the flag stored under HAVE_PUSH, which is false until setHaveInfo writes it.
     */
    public boolean getHaveInfo() {
        return sharedPreferences.getBoolean(HAVE_PUSH, false);
    }

    public void setHaveInfo(boolean have) {
        sharedPreferences.edit().putBoolean(HAVE_PUSH, have).apply();
    }

}
