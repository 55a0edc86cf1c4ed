/*
 * Wraps a server reply in one envelope: a status code, a length, an image path, a user id and a
 * payload whose type T the caller picks. Gson can fill data as T only when it is given the full
 * parameterized type, for example through a TypeToken.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Api接口返回值
 */
public class ApiResult<T> {
    //返回码
    @SerializedName("status_code")
    public int statusCode;
    //数据长度
    @SerializedName("data_length")
    public int dataLength;
    //图片路径
    @SerializedName("img_url")
    public String imgUrl;
    //用户ID
    @SerializedName("user_id")
    public int userId;
    //返回数据
    @SerializedName("data")
    public T data;

    @Override
    public String toString() {
        // data is printed through its own toString, so a list payload shows each element's
        // toString.
        return "ApiResult{" +
                "statusCode=" + statusCode +
                ", dataLength=" + dataLength +
                ", imgUrl='" + imgUrl + '\'' +
                ", userId=" + userId +
                ", data=" + data +
                '}';
    }
}
