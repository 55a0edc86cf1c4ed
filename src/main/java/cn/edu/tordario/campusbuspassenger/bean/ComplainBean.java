package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 投诉实体
 */
public class ComplainBean {
    //投诉内容
    @SerializedName("complain")
    public String complain;
    //司机ID
    @SerializedName("dri_id")
    public String driId;
    //电话
    @SerializedName("phone")
    public String phone;
    //乘客ID
    @SerializedName("user_id")
    public String userId;
    //用户名称
    @SerializedName("user_name")
    public String userName;
}
