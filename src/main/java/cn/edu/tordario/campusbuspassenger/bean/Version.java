/*
 * Holds the latest version number and its update notes as read from JSON; versionNumber is text,
 * so a numeric value arrives as its digits.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Version实体
 */
public class Version {
    //信息
    @SerializedName("update_content")
    public String updateContent;
    //版本
    @SerializedName("version_number")
    public String versionNumber;

    @Override
    public String toString() {
        return "Version{" +
                "updateContent='" + updateContent + '\'' +
                ", versionNumber=" + versionNumber +
                '}';
    }
}
