package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.Ad;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.ArrayList;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取广告的api
 */

public interface IGetAd {

    /**
     * 获取广告
     * @return Observable
     */
    @POST("Advertising/getAdInformation")
    Observable<ApiResult<ArrayList<Ad>>> get();
}
