package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 修改用户昵称的api
 */

public interface UserModifyName {

    /**
     * 改变Name
     * @param str user_id;nickname
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("StuUser/changeNickname")
    Observable<ApiResult> modifyName(@FieldMap Map<String,String> str);
}
