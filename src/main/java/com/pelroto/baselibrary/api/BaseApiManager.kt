/*
 * Gives subclasses a Retrofit service of type AS, built lazily from the class, base URL and
 * optional interceptors they supply.
 */
package com.pelroto.baselibrary.api

import com.pelroto.baselibrary.api.retrofit.RetrofitHelper
import okhttp3.Interceptor

/**
 * 接口服务管理
 */
abstract class BaseApiManager<AS> {

    /**
     * Built on first access, so subclass overrides run after construction; every later access
     * returns the same service.
     */
    protected val mApi by lazy {
        RetrofitHelper(getInterceptor()).getService(
            providerASClass(), providerBaseUrl()
        )
    }

    //服务生成的接口类Class
    abstract fun providerASClass(): Class<AS>

    //提供接口地址
    abstract fun providerBaseUrl(): String

    /**
     * 拦截器
     */
    open fun getInterceptor(): List<Interceptor>? = null
}
