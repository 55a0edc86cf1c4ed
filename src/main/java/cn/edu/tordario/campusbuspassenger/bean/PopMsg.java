/*
 * Holds a pop-up message read from JSON: the sender's user id, an avatar address, the text and a
 * latitude/longitude pair.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 信息弹出
 */
public class PopMsg {

    @SerializedName("user_id")
    public int userId;
    //头像地址
    @SerializedName("head_address")
    public String headAddress;
    //内容
    @SerializedName("content")
    public String content;
    //纬度
    @SerializedName("latitude")
    public Double la;
    //经度
    @SerializedName("longitude")
    public Double lg;

    /**
     * The coordinates are boxed Double, so a missing key prints as null rather than 0.0.
     */
    @Override
    public String toString() {
        return "PopMsg{" +
                "userId=" + userId +
                ", headAddress='" + headAddress + '\'' +
                ", content='" + content + '\'' +
                ", la=" + la +
                ", lg=" + lg +
                '}';
    }
}
