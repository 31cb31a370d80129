/*
 * Builds the HTTP client, a lenient Gson and a Retrofit instance once, when the object is first
 * used. Every report service this object returns shares them.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.ReportService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ReportsBuilder {

    private val mClient = OkHttpClient.Builder()
            .build()

    /**
     * Lenient parsing lets the converter accept JSON that strict Gson would reject.
     */
    private val mGson: Gson = GsonBuilder().setLenient().create()

    /**
     * Kotlin initialises these properties in the order they are declared. The client and Gson must
     * therefore come before this line, or they would still be null when the builder reads them.
     */
    private val mReportsRetrofit = Retrofit.Builder()
            .baseUrl(Constants.ACCOUNT_BASE_URL_API_V2)
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .client(mClient)
            .build()


    /**
     * Each call creates a new service proxy, but all proxies share one client and converter.
     */
    fun buildReportsService(): ReportService {

        return mReportsRetrofit.create(ReportService::class.java)
    }
}
