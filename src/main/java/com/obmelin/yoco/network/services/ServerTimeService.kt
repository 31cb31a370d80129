/*
 * Declares one GET that reads the current server time in UTC with the caller's authorization.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.CurrentTimeDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface ServerTimeService {
    @GET("getCurrentUTCTime")
    fun fetchServerTime(@Header("Authorization") pAccessToken:String): Call<CurrentTimeDTO>
}
