/*
 * Posts the registration fields from the map as a form and emits an ApiResult with no typed data.
 */
package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 注册的api
 * <p>
 */

public interface UserSignUp {

    @FormUrlEncoded
    @POST("StuLogin/register")
    Observable<ApiResult> sigin(@FieldMap Map<String, String> str);

}
