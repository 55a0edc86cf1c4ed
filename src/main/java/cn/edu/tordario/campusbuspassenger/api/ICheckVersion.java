package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.Version;

import retrofit2.http.POST;

import rx.Observable;

/**
 *  检验app版本的API
 */

public interface ICheckVersion {

    /**
     * POST 获取版本信息
     * @return Observable
     */
    @POST("AppUpdate/getVersionNum")
    Observable<ApiResult<Version>> checkVersion();

}
