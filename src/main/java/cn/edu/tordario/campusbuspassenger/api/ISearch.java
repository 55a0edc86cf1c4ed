package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.Search;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 *  搜索站点的api
 */

public interface ISearch {

    /**
     * 搜索站点
     *
     * @param keyword 搜索关键字
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("Search/search")
    Observable<ApiResult<ArrayList<Search>>> search(@Field("name") String keyword);

}
