/*
 * Sends the credentials in the map as form-encoded fields. The reply is an ApiResult whose data is
 * parsed into a UserBean.
 */
package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户登陆API
 */

public interface UserLogin{
    @FormUrlEncoded
    @POST("StuLogin/login")
    Observable<ApiResult<UserBean>> login(@FieldMap Map<String,String> str);
}
