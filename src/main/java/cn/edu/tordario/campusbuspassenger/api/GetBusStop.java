/*
 * Posts with no fields and emits an ApiResult whose data is the list of bus stops.
 */
package cn.edu.tordario.campusbuspassenger.api;

import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.BusStop;

import java.util.ArrayList;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取停靠站点的api
 */

public interface GetBusStop {
    @POST("BusStop/getBusStopInformation")
    Observable<ApiResult<ArrayList<BusStop>>> getBusStops();
}
