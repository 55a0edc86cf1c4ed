/*
 * Maps the result of a QQ login into fields named after its JSON keys, such as access_token and
 * openid; only authority_cost is read as a number, and the rest are read as text.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

/**
 * QQ登录信息
 */
public class QQLogBean {

    @SerializedName("access_token")
    public String mAccessToken;
    @SerializedName("authority_cost")
    public Long mAuthorityCost;
    /**
     * Gson's String handling also accepts numeric JSON values, so expires_in may arrive as a
     * number and is kept as its digits.
     */
    @SerializedName("expires_in")
    public String mExpiresIn;
    @SerializedName("login_cost")
    public String mLoginCost;
    @SerializedName("msg")
    public String mMsg;
    @SerializedName("openid")
    public String mOpenid;
    @SerializedName("pay_token")
    public String mPayToken;
    @SerializedName("pf")
    public String mPf;
    @SerializedName("pfkey")
    public String mPfkey;
    @SerializedName("query_authority_cost")
    public String mQueryAuthorityCost;
    @SerializedName("ret")
    public String mRet;

    @Override
    public String toString() {
        // Each field is followed by a newline, so the log shows one field per line.
        return "QQLogBean{" +
                "mAccessToken='" + mAccessToken + '\n' +
                ", mAuthorityCost=" + mAuthorityCost + '\n' +
                ", mExpiresIn=" + mExpiresIn + '\n' +
                ", mLoginCost=" + mLoginCost + '\n' +
                ", mMsg='" + mMsg + '\n' +
                ", mOpenid='" + mOpenid + '\n' +
                ", mPayToken='" + mPayToken + '\n' +
                ", mPf='" + mPf + '\n' +
                ", mPfkey='" + mPfkey + '\n' +
                ", mQueryAuthorityCost=" + mQueryAuthorityCost + '\n' +
                ", mRet=" + mRet +
                '}';
    }
}
