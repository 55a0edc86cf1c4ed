package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 上车后请求改变骗车状态的api
 * <p>
 */

public interface ByBusStatus {

    /**
     * 根据id,改变call_complete的值
     * @param historyID 骗车记录的id
     * @param status 状态值
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("CallBusData/byBusStatus")
    Observable<ApiResult> up(@Field("history_id")int historyID,@Field("call_complete")int status);

}
