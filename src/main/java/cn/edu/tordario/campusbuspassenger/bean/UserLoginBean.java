/*
 * Holds the account and password for login or registration. It turns them into a form map, with
 * the password passed through Md5Utils.getMD5, and into a JSON login message for the socket.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import cn.edu.tordario.campusbuspassenger.utils.Md5Utils;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册登录实体
 */
public class UserLoginBean {

    @SerializedName("user_account")
    public String userAccount = "";
    @SerializedName("user_password")
    public String userPassword = "";
    public String smsKey;

    private Map<String, String> map;

    @Override
    public String toString() {
        // toString calls getMap, so logging this object also refreshes the cached map.
        return "UserLoginBean{" +
                "userAccount='" + userAccount + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", map=" + getMap().toString() +
                '}';
    }

    /**
     * Map
     *
     * @return
     */
    public Map<String, String> getMap() {
        // The map is created once and overwritten on every call, so after a call it holds the
        // current account and password; all callers share that one instance.
        if (map == null)
            map = new HashMap<>(2);
        map.put("user_account", userAccount);
        map.put("user_password", Md5Utils.getMD5(userPassword));
        return map;
    }

    public String getLogSocketStr() {
        JsonObject json = new JsonObject();
        json.addProperty("action", MyCode.LOGIN);
        json.addProperty("id", userAccount);
        json.addProperty("group", "passenger");
        json.addProperty("password", userPassword);
        return json.toString();
    }
}
