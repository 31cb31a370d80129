/*
 * Builds a single Retrofit against the distribution-source base URL when the object is first
 * accessed, with a default OkHttp client and plain Gson, and creates the distribution-source
 * service from it.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.DistributionSourceService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DistributionSourceBuilder {
    private val mClient: OkHttpClient
    private val mGson: Gson
    private val distributionSourceRetrofit: Retrofit

    /**
     * Calls create each time, so every call returns a new proxy over the same shared client.
     */
    fun distributionSourceService(): DistributionSourceService {
        return distributionSourceRetrofit.create(DistributionSourceService::class.java)
    }

    init {
        mClient = OkHttpClient.Builder().build()
        mGson = GsonBuilder().create()
        distributionSourceRetrofit = Retrofit.Builder()
            .baseUrl(Constants.DISTRIBUTION_SOURCE_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .client(mClient)
            .build()
    }
}
