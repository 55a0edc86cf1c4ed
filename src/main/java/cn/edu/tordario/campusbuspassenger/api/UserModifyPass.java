package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 修改用户密码的api
 * <p>
 */

public interface UserModifyPass {

    /**
     * 修改密码
     *
     * @param str userId,New_password
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("StuLogin/change")
    Observable<ApiResult> modifyPass(@FieldMap Map<String, String> str);
}
