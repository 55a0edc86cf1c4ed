/*
 * Holds a user's profile as read from JSON.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean {
    //头像链接
    @SerializedName("img_url")
    public String imgUrl;
    //用户ID
    @SerializedName("user_id")
    public int userId;
    //学号
    @SerializedName("student_id")
    public String studentId;
    //昵称
    @SerializedName("nickname")
    public String nickname;
    //性别
    @SerializedName("sex")
    public int sex;
    //签名
    @SerializedName("signature")
    public String signature;

    /**
     * Gson uses this constructor, so any text key missing from the JSON stays "-1" and userId and
     * sex stay 0; "-1" therefore marks a field that the JSON did not supply.
     */
    public UserBean() {
        imgUrl = "-1";
        userId = 0;
        studentId = "-1";
        nickname = "-1";
        sex = 0;
        signature = "-1";
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", signature='" + signature + '\'' +
                ", studentId='" + studentId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
