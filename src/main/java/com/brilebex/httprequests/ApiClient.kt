/*
 * Supplies the Retrofit proxy for ApiInterface, built on an OkHttp client that logs full request
 * and response bodies. Each read of service builds a new client and Retrofit instance, so callers
 * that keep the returned proxy reuse one setup.
 */
package com.brilebex.httprequests

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {

    val service: ApiInterface
        get() {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build()

            val retrofit = Retrofit.Builder()
                .baseUrl(Requests.domainUrl + "/services/")
                .client(client)
                // Answers arrive on the main thread, as Retrofit does on a device, also on a JVM host.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            return retrofit.create(ApiInterface::class.java)
        }
}
