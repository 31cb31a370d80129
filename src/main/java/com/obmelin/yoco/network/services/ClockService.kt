/*
 * Declares the timer calls for one account: start, stop and read the running session. Each call
 * takes the caller's Authorization value and account id.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.hours.ClockModel
import com.obmelin.yoco.network.pojo.hours.ClockResponse
import com.obmelin.yoco.network.pojo.hours.SessionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ClockService {
    /**
     * Annotation arguments must be compile-time constants, so the shared header string is a const
     * val.
     */
    companion object{
        const  val HEADERS = "Content-Type: application/json"
    }

    @Headers(HEADERS)
    @POST("account/{accountID}/clock/start")
    fun userClockIn(@Header("Authorization") pAccessToken:String,
                    @Path("accountID") pId:String,
                    @Body pClockParam: ClockModel):
            Call<ClockResponse>

    /**
     * Clock-out sends no body. The path and authorization alone pick the session to stop.
     */
    @Headers(HEADERS)
    @PUT("account/{accountID}/clock/stop")
    fun userClockOut(@Header("Authorization") pAccessToken:String,
                     @Path("accountID") pId:String):
            Call<ClockResponse>


    /**
     * Reads the current timer state as a SessionResponse rather than the ClockResponse that start
     * and stop return.
     */
    @Headers(HEADERS)
    @GET("account/{accountID}/timer")
    fun syncTime(@Header("Authorization") pAccessToken:String,
                     @Path("accountID") pId:String):
            Call<SessionResponse>
}
