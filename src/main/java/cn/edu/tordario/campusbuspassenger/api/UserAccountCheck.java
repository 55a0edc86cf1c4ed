package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 查找账号是否存在
 *
 */

public interface UserAccountCheck {

    /**
     * 发起查询是否存在该账号
     *@param account 账号
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("StuLogin/verifyAccount")
    Observable<ApiResult> check(@Field("account")String account);
}
