/*
 * Holds one reply to a bus call: an action, a detail and a status, all kept as text, so a numeric
 * status is read in as a string too.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 叫车接口返回值
 */
public class SocketMessage {
    //行为
    @SerializedName("action")
    public String action;
    //细节
    @SerializedName("detail")
    public String detail;
    //状态
    @SerializedName("status")
    public String status;

    @Override
    public String toString() {
        return "SocketMessage{" +
                "action='" + action + '\'' +
                ", detail='" + detail + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
