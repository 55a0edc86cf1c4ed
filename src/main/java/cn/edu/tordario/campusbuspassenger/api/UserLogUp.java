/*
 * Sends the map entries as form-encoded fields and emits an untyped ApiResult.
 */
package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserLogUp {
    @FormUrlEncoded
    @POST("GetPicture/getPicture")
    Observable<ApiResult> up(@FieldMap Map<String,String> maps);
}
