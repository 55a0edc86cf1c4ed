package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 更新租车状态api
 * <p>
 */

public interface IUpdateRent {

    /***
     * 更新租车状态
     * @param rentID 租车记录的id
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("RentCar/updateDealStatus")
    Observable<ApiResult> update(@Field("rent_id")int rentID);

}
