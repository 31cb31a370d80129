/*
 * Holds two Retrofit instances that share one OkHttp client and one lenient Gson and point at the
 * same account base URL. The user-detail and account-detail services it returns are therefore
 * built the same way and differ only in which instance creates them.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.LoginService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LoginBuilder{
    private val mClient: OkHttpClient
    private val mGson: Gson
    private val mUserDetailRetrofit: Retrofit
    private val mAccountDetailRetrofit: Retrofit

    fun buildUserDetailService(): LoginService {
        return mUserDetailRetrofit.create(LoginService::class.java)
    }

    fun buildAccountDetailService(): LoginService {
        return mAccountDetailRetrofit.create(LoginService::class.java)
    }

    init {
        mClient = OkHttpClient.Builder().build()

        // Lenient parsing lets Gson accept malformed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        mGson = GsonBuilder()
            .setLenient()
            .create()

        mUserDetailRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()

        mAccountDetailRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }
}
