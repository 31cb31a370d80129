/*
 * Creates one Retrofit for the report base URL when the object is first accessed and returns clock
 * and peers services from it, so both share one OkHttp client and one Gson converter.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.ClockService
import com.obmelin.yoco.network.services.PeersService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ClockBuilder {
    private val mClient: OkHttpClient
    private val mGson: Gson
    private val clockRetrofit: Retrofit

    /**
     * Each call builds a new service proxy, so callers may keep and reuse one.
     */
    fun clockService(): ClockService {
        return clockRetrofit.create(ClockService::class.java)
    }

    fun peersService(): PeersService {
        return clockRetrofit.create(PeersService::class.java)
    }

    init {
        // A plain client with OkHttp's default timeouts and no logging, unlike AccountBuilder.
        mClient = OkHttpClient.Builder().build()
        mGson = GsonBuilder().create()
        clockRetrofit = Retrofit.Builder()
                .baseUrl(Constants.REPORT_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }
}
