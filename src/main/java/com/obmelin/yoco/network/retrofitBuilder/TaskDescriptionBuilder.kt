/*
 * Creates one client, one lenient Gson and one Retrofit instance when the object is first used.
 * The task-entry services it returns all share them.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.TaskDescriptionService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TaskDescriptionBuilder {
    private val mClient = OkHttpClient.Builder()
            .build()

    /**
     * Lenient parsing accepts loosely formed JSON replies.
     */
    private val mGson: Gson = GsonBuilder().setLenient().create()

    /**
     * This instance uses a different base URL constant from the report and server-time builders,
     * yet takes the same converter setup.
     */
    private val mTaskDescriptionRetrofit = Retrofit.Builder()
            .baseUrl(Constants.REPORT_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .client(mClient)
            .build()

    /**
     * Each call gives a new proxy backed by the shared instance.
     */
    fun buildTaskDescriptionService(): TaskDescriptionService =
            mTaskDescriptionRetrofit.create(TaskDescriptionService::class.java)
}
