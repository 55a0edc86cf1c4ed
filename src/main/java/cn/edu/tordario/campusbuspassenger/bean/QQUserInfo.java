/*
 * Maps the QQ user profile reply into string fields named after its JSON keys: city, province,
 * gender, nickname, several figureurl picture links, VIP flags and levels, plus ret and msg.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * QQ账户信息
 */
public class QQUserInfo {

    /**
     * Every field is a String, and Gson still reads numeric or boolean values into them as text,
     * so a level of 3 becomes "3" and a true flag becomes "true".
     */
    @SerializedName("city")
    public String mCity;
    /**
     * A field that is absent from the reply stays null, since no field has an initializer.
     */
    @SerializedName("figureurl")
    public String mFigureurl;
    @SerializedName("figureurl_1")
    public String mFigureurl1;
    @SerializedName("figureurl_2")
    public String mFigureurl2;
    @SerializedName("figureurl_qq_1")
    public String mFigureurlQq1;
    @SerializedName("figureurl_qq_2")
    public String mFigureurlQq2;
    @SerializedName("gender")
    public String mGender;
    @SerializedName("is_lost")
    public String mIsLost;
    @SerializedName("is_yellow_vip")
    public String mIsYellowVip;
    @SerializedName("is_yellow_year_vip")
    public String mIsYellowYearVip;
    @SerializedName("level")
    public String mLevel;
    @SerializedName("msg")
    public String mMsg;
    @SerializedName("nickname")
    public String mNickname;
    @SerializedName("province")
    public String mProvince;
    @SerializedName("ret")
    public String mRet;
    @SerializedName("vip")
    public String mVip;
    @SerializedName("yellow_vip_level")
    public String mYellowVipLevel;

    @Override
    public String toString() {
        // Prints one field per line, with a newline after the last field before the closing brace,
        // for easy reading in logs.
        return "QQUserInfo{" +
                "mCity='" + mCity + '\n' +
                ", mFigureurl='" + mFigureurl + '\n' +
                ", mFigureurl1='" + mFigureurl1 + '\n' +
                ", mFigureurl2='" + mFigureurl2 + '\n' +
                ", mFigureurlQq1='" + mFigureurlQq1 + '\n' +
                ", mFigureurlQq2='" + mFigureurlQq2 + '\n' +
                ", mGender='" + mGender + '\n' +
                ", mIsLost='" + mIsLost + '\n' +
                ", mIsYellowVip='" + mIsYellowVip + '\n' +
                ", mIsYellowYearVip='" + mIsYellowYearVip + '\n' +
                ", mLevel='" + mLevel + '\n' +
                ", mMsg='" + mMsg + '\n' +
                ", mNickname='" + mNickname + '\n' +
                ", mProvince='" + mProvince + '\n' +
                ", mRet='" + mRet + '\n' +
                ", mVip='" + mVip + '\n' +
                ", mYellowVipLevel='" + mYellowVipLevel + '\n' +
                '}';
    }
}
