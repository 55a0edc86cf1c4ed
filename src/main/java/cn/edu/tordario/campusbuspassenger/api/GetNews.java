/*
 * Posts the recipient user type and page number as form fields, and emits an ApiResult carrying
 * one page of News items.
 */
package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.News;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 *  获取新闻消息的api
 */

public interface GetNews {

    @FormUrlEncoded
    @POST("AftPublish/stuInformationCenter")
    Observable<ApiResult<ArrayList<News>>> get(@Field("recipient") int userType, @Field("page_number") int page);
}
