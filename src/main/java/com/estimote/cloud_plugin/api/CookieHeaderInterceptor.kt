/*
 * OkHttp interceptor that adds one fixed Cookie header to every request before passing the request
 * down the chain.
 */
package com.estimote.cloud_plugin.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CookieHeaderInterceptor(private val cookie: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(withCookieHeader(chain))
    }

    private fun withCookieHeader(chain: Interceptor.Chain): Request {
        // addHeader appends, so any Cookie header already on the request is kept next to this one.
        return chain.request().newBuilder()
                .addHeader("Cookie", cookie)
                .build()
    }
}
