package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 修改用户性别的api
 * <p>
 */

public interface UserModifySex {

    /**
     * 修改性别
     *
     * @param str userId,sex
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("StuUser/changeSex")
    Observable<ApiResult> modify(@FieldMap Map<String, String> str);
}
