package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发送气泡到服务器的api
 * <p>
 */

public interface ISendPop {

    /**
     * 发送
     *
     * @param userId    用户Id
     * @param content   发送内容
     * @param latitude  发送的地点_lat
     * @param longitude 发送的地点_lng
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("JMessage/mapBubble")
    Observable<ApiResult> send(@Field("user_id") int userId, @Field("content") String content, @Field("latitude") double latitude, @Field("longitude") double longitude);

}
