/*
 * Holds one Retrofit instance for the server-time endpoint and hands out services built from it.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.ServerTimeService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServerTimeBuilder {

    private val mClient = OkHttpClient.Builder()
            .build()

    /**
     * Uses the default Gson converter, so unlike the report and task builders it does not set
     * lenient parsing.
     */
    private val mRetrofit = Retrofit.Builder()
            .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
            .addConverterFactory(GsonConverterFactory.create())
            .client(mClient)
            .build()

    /**
     * Returns a new proxy on each call.
     */
    fun buildServerTimeService(): ServerTimeService = mRetrofit.create(ServerTimeService::class.java)
}
