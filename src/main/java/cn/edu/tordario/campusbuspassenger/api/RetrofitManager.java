/*
 * Holds one Retrofit instance for every API interface. The manager itself is created at class
 * load. getRetrofit builds the Retrofit on its first call, using the base URL plus an RxJava call
 * adapter and a Gson converter. Every service therefore returns Observables and maps JSON into
 * beans.
 */
package cn.edu.tordario.campusbuspassenger.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例的Retrofit
 */

public class RetrofitManager {
    private static RetrofitManager ourInstance = new RetrofitManager();
    /**
     * Read once at class load, so the bus.api.url system property must be set before this class is
     * first used to take effect.
     */
    private static final String BASE_URL = System.getProperty("bus.api.url", "http://203.0.113.10/bus/index.php/Home/");
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return ourInstance;
    }

    private RetrofitManager() {

    }

    //首次调用时建立基于baseUrl的retrofit
    public Retrofit getRetrofit(){
        // Built on first use; later calls return the same instance.
        if(retrofit==null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
