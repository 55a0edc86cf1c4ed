package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 更新搜索项热门值的api
 * <p>
 */

public interface IUpSearchItem {

    /**
     * 在云端更新该搜索项的热门值
     *
     * @param number id
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("Search/addSearchNumber")
    Observable<ApiResult> up(@Field("search_id") int number);
}
