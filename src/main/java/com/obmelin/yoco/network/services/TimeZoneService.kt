/*
 * Declares calls to list the available time zones and to set one account user's time zone. Both
 * send JSON content type and the caller's Authorization value.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.timeZone.TimeZoneModel
import com.obmelin.yoco.network.pojo.timeZone.TimeZoneUpdateModel
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface TimeZoneService {
    /**
     * Only authorization is needed. The list does not depend on an account.
     */
    @GET("zones")
    @Headers("Content-Type: application/json")
    fun getAllTimeZone(@Header("Authorization") pAccessToken: String): Call<TimeZoneModel>

    /**
     * The reply is parsed as the full user detail type, so callers can refresh stored user data
     * from it.
     */
    @PUT("account/{accountID}/user/timezone")
    @Headers("Content-Type: application/json")
    fun updateTimeZone(@Header("Authorization") pAccessToken: String,
                       @Path("accountID") pUniqueId: String?,
                       @Body pTimeZoneId: TimeZoneUpdateModel):
            Call<UserDetailJdo>
}
