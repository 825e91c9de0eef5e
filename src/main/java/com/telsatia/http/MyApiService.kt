package com.telsatia.http

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *Package: com.telsatia.http
 *ClassName: MyApiService
 *Description: 接口api
 */
interface MyApiService {

    ///上报广告收益
    @POST("app/advertise/getIntegral")
    fun getIntegral(
        @Header("authorization")  authorization: String,
        @Query("userId") userId:Long,
        @Query("adnName")  adnName:String,
        @Query("ecpm")  ecpm:String
    ): Call<BaseResult>

    ///看广告相关
    @GET("app/duration/seeViewReword")
    fun seeViewReword(@Header("authorization")  authorization: String): Call<SeeViewsRewordResult>

    //领取观看广告时间
    @POST("app/duration/addTimeBySeeView")
    fun addTimeBySeeView(
        @Header("authorization")  authorization: String,
        @Query("time")  time :Int,
    ): Call<SeeViewsRewordResult>
}
