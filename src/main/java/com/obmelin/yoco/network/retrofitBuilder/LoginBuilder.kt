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
    private val lUserDetailRetrofit: Retrofit
    private val lAccountDetailRetrofit: Retrofit

    fun buildUserDetailService(): LoginService {
        return lUserDetailRetrofit.create(LoginService::class.java)
    }

    /**
     * Same LoginService interface as buildUserDetailService, so calls reach the same endpoints.
     */
    fun buildAccountDetailService(): LoginService {
        return lAccountDetailRetrofit.create(LoginService::class.java)
    }

    init {
        mClient = OkHttpClient.Builder().build()

        // Lenient parsing accepts JSON the strict Gson in the other builders rejects.
        mGson = GsonBuilder()
            .setLenient()
            .create()

        // Both Retrofits share the base URL, client and Gson, so either service behaves the same.
        lUserDetailRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()

        lAccountDetailRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }
}
