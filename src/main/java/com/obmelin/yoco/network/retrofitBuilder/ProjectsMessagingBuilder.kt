/*
 * Builds one Retrofit on the project base URL and creates both a FireBaseCloudMessagingService and
 * a LoginService from it, so both interfaces send their calls to that URL with a default client
 * and non-lenient Gson.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.FireBaseCloudMessagingService
import com.obmelin.yoco.network.services.LoginService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ProjectsMessagingBuilder{
    private val mClient: OkHttpClient
    private val mGson: Gson
    private val projectsRetrofit: Retrofit

    fun getProjects(): FireBaseCloudMessagingService {
        return projectsRetrofit.create(FireBaseCloudMessagingService::class.java)
    }

    /**
     * Unlike LoginBuilder's method of the same name, this service resolves paths against the
     * project base URL and parses JSON strictly.
     */
    fun buildUserDetailService(): LoginService {
        return projectsRetrofit.create(LoginService::class.java)
    }

    init {
        mClient = OkHttpClient.Builder().build()
        mGson = GsonBuilder().create()
        projectsRetrofit = Retrofit.Builder()
                .baseUrl(Constants.PROJECT_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }

}
