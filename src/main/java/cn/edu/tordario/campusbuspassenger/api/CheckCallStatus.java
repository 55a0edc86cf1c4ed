package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.History;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用来检查是否有未反馈结果的Api
 * <p>
 */

public interface CheckCallStatus {

    /**
     * 发出检查的请求
     * @param id userId
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("CallBusData/getNoCompleteCall")
    Observable<ApiResult<History>> check(@Field("user_id")int id);
}
