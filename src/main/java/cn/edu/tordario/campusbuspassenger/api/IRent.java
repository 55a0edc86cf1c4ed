package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 租車申请
 * <p>
 */

public interface IRent {

    /**
     * 提交租车申请
     *
     * @param params * users_id;insurance_proposer;*passenger_number乘坐人数;insurance_ID;insurance_telephone;*rent_phone;*rent_name；*rent_source_place;*rent_destination;rent_payment;*rent_express;*rent_date;additional
     * @return ApiResult
     */
    @FormUrlEncoded
    @POST("RentCar/rentCar")
    Observable<ApiResult> rent(@FieldMap Map<String, String> params);
}
