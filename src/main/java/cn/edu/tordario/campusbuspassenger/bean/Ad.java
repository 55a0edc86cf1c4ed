/*
 * Carries one advertisement as Gson reads it from the server's JSON, with each public field bound
 * to the snake_case key in its @SerializedName; toString lists every field for logging.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 广告实体
 */
public class Ad {

    /**
     * Gson leaves id at 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    public int id;
    //大图片
    @SerializedName("big_image")
    public String bigImg;
    //跳转链接
    @SerializedName("ad_url")
    public String link;
    //内容
    @SerializedName("content")
    public String content;
    //小图标
    @SerializedName("small_image")
    public String smallImg;
    //主题
    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        return "Ad{" +
                "id=" + id +
                ", bigImg='" + bigImg + '\'' +
                ", link='" + link + '\'' +
                ", content='" + content + '\'' +
                ", smallImg='" + smallImg + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
