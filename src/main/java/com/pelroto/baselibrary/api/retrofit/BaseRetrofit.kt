/*
 * Creates Retrofit services on a newly configured OkHttpClient, with Gson converting bodies;
 * subclasses add to the client through handleBuilder before it is built.
 */
package com.pelroto.baselibrary.api.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofit {

    companion object {
        private const val TIME_OUT = 10
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * 创建xxxService 返回服务对象
     */
    fun <T> getService(clazz: Class<T>, baseUrl: String): T {
        // Each call builds a new client and Retrofit instance; nothing is cached here.
        return Retrofit.Builder()
            .client(getOkHttpClient())
            .addConverterFactory(
                GsonConverterFactory.create()
            )
            .baseUrl(baseUrl)
            .build()
            .create(clazz)
    }

    private fun getOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // At NONE the interceptor passes requests through without logging anything.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        //失败重连
        builder.retryOnConnectionFailure(true)
        // Runs after the timeouts and retry flag are set, so a subclass may change them; its
        // interceptors go ahead of the logging one and run before it.
        handleBuilder(builder)
        //日志拦截器
        builder.addInterceptor(logging)
        return builder.build()
    }
}
