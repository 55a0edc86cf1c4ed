package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 反馈信息的api
 */

public interface IFeedBack {

    /**
     * 提交反馈信息
     *
     * @param params * name;*content；枚举int* type与request；*user_id
     */
    @FormUrlEncoded
    @POST("StuFeedback/addFeedbackInformation")
    Observable<ApiResult> feedBack(@FieldMap Map<String, String> params);
}
