/*
 * Builds one Retrofit instance on first use against ConfigConst.BASE_URL. Its OkHttp client logs
 * full request and response bodies, redacts the authorization header, and times out connects and
 * reads after 30 seconds. Each read of apiService reuses that instance but creates a new
 * MyApiService proxy.
 */
package com.telsatia.http

import com.telsatia.config.ConfigConst
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private var retrofit: Retrofit? = null

    val apiService: MyApiService?
        get() {
        if (retrofit == null) {
            //创建OkHttpClient并添加拦截器，用于日志查看网络请求
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { redactHeader("authorization") }.setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            //创建Retrofit实例
            retrofit = Retrofit.Builder()
                .baseUrl(ConfigConst.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit?.create(MyApiService::class.java)
    }
}
