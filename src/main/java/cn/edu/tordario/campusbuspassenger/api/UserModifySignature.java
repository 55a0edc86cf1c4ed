package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 修改用户个性签名的api
 */

public interface UserModifySignature {
    /**
     * 改变个性签名
     * @param str user_id ；
     *              signature
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("StuUser/changeSignature")
    Observable<ApiResult> modify(@FieldMap Map<String,String> str);
}
