/*
 * Declares one PUT that updates a single time entry of an account with a task body, and it expects
 * the clock response type back.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.hours.ClockResponse
import com.obmelin.yoco.network.pojo.task.TaskModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaskDescriptionService {
    /**
     * Both path values must be non-null at call time, or Retrofit throws. A null body is rejected
     * as well.
     */
    @PUT("account/{accountID}/entry/{id}")
    @Headers("Content-Type: application/json")
    fun putTaskDescription(@Header("Authorization") pAccessToken:String,
                           @Path("accountID") pUniqueId:String?,
                           @Path("id") pSessionId:String?, @Body pTaskModel: TaskModel?):
            Call<ClockResponse>
}
