/*
 * Adds a caller-given list of application interceptors to the client that BaseRetrofit builds.
 */
package com.pelroto.baselibrary.api.retrofit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * retrofit辅助类
 */
class RetrofitHelper(val interceptors: List<Interceptor>?) : BaseRetrofit() {

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        // Null means none; interceptors are added, and later run, in list order.
        interceptors?.let {
            for (interceptor in it) {
                builder.addInterceptor(interceptor)
            }
        }
    }
}
