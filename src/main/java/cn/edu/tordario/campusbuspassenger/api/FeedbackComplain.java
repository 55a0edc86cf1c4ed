package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 投诉司机的api
 */

public interface FeedbackComplain {

    /**
     *
     * @param params *user_id ； call_id；*complain_type;*complain_content
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("Complain/ComplainDriver")
    Observable<ApiResult> complain(@FieldMap Map<String,String> params);

}
