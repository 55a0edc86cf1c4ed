/*
 * Holds one news message read from JSON plus a local hasRead flag, with equality keyed on id so
 * that two copies with the same id are equal.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新闻实体
 */
public class News implements Serializable {

    @SerializedName("id")
    public String id;
    //内容
    @SerializedName("message_content")
    public String messageContent;
    //标题
    @SerializedName("message_title")
    public String messageTitle;
    //接收时间
    @SerializedName("receiving_date")
    public String receivingDate;

    /**
     * This field has no annotation, so Gson binds it to a "hasRead" key.
     */
    public int hasRead = 0;

    /**
     * Gson finds no no-argument constructor and creates instances without running this one, so
     * this constructor runs only when the app builds a News itself.
     */
    public News(String id, String logCode, String messageContent, String messageTitle, String receivingDate, int hasRead) {
        this.id = id;
        this.messageContent = messageContent;
        this.messageTitle = messageTitle;
        this.receivingDate = receivingDate;
        this.hasRead = hasRead;
    }

    @Override
    public String toString() {
        return "News{" +
                "id='" + id + '\'' +
                ", messageContent='" + messageContent + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", receivingDate='" + receivingDate + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null || getClass() != o.getClass()) return false;
            News news = (News) o;
            // Two messages whose id is null are equal, which matches hashCode returning 0 for a
            // null id.
            if (id != null)
                return id.equals(news.id);
            else return news.id == null;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
