package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.History;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取历史消息的api
 * <p>
 */

public interface GetHistory {

    /**
     * 获取骗车历史记录
     *
     * @param userId 用户id
     * @param page   页码
     * @return Observable
     */
    @FormUrlEncoded
    @POST("CallBusData/getStuByBusRecord")
    Observable<ApiResult<ArrayList<History>>> getHistorys(@Field("user_id") int userId, @Field("page_number") int page);

}
