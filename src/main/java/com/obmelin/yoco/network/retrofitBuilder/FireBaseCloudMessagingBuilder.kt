/*
 * Builds one Retrofit on the account base URL that AccountBuilder also uses, but with its own
 * default client, so requests made here get no logging and OkHttp's default timeouts.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.FireBaseCloudMessagingService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FireBaseCloudMessagingBuilder{
    private val mClient: OkHttpClient
    private val mGson: Gson
    private val fcmRetrofit: Retrofit

    /**
     * Returns a new FireBaseCloudMessagingService proxy over the shared Retrofit on each call.
     */
    fun device(): FireBaseCloudMessagingService {
        return fcmRetrofit.create(FireBaseCloudMessagingService::class.java)
    }

    init {
        mClient = OkHttpClient.Builder().build()
        mGson = GsonBuilder().create()
        fcmRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }

}
