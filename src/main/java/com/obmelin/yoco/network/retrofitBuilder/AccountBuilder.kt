/*
 * Builds one shared Retrofit for the account base URL when the object is first accessed, and hands
 * out the time-zone, change-password and reset-password services from it. The init block puts the
 * logging interceptor into an OkHttp client with 60-second connect and read timeouts. It then
 * gives that client and a default Gson converter to Retrofit, so the fields must be assigned in
 * that order. Each service method calls create again and returns a new proxy, and all of them
 * share one client and connection pool.
 */
package com.obmelin.yoco.network.retrofitBuilder

import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.network.services.ChangePasswordService
import com.obmelin.yoco.network.services.ResetPasswordService
import com.obmelin.yoco.network.services.TimeZoneService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AccountBuilder {
    private val mClient: OkHttpClient
    private val mGson: Gson
    /**
     * Public, and mClient holds this same instance, so changing its level affects every account
     * request.
     */
    val loggingInterceptor: HttpLoggingInterceptor
    private val accountRetrofit: Retrofit

    fun timeZoneService(): TimeZoneService {
        return accountRetrofit.create(TimeZoneService::class.java)
    }

    fun changePasswordService(): ChangePasswordService {
        return accountRetrofit.create(ChangePasswordService::class.java)
    }

    fun resetPasswordService(): ResetPasswordService {
        return accountRetrofit.create(ResetPasswordService::class.java)
    }


    init {
        loggingInterceptor = HttpLoggingInterceptor()
        // Request and response bodies carry passwords, so only the request line and status are logged
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // No write timeout is set here, so OkHttp's default applies to request bodies.
        mClient = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()


        mGson = GsonBuilder().create()

        accountRetrofit = Retrofit.Builder()
                .baseUrl(Constants.ACCOUNT_BASE_URL_NEW)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .client(mClient)
                .build()
    }
}
