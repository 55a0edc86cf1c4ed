package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 当骗车结束应该调用的api
 * <p>
 */

public interface CallBusStatus {

    /**
     * 根据id,改变call_status的值
     * @param historyID 骗车记录的id
     * @param status 状态值
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("CallBusData/callBusStatus")
    Observable<ApiResult> up(@Field("history_id")int historyID,@Field("call_status")int status);

}
