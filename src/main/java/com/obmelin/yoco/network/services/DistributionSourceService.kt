/*
 * Declares one POST that sends a feedback body, with the key passed as a query parameter.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.dataClass.FeedBackModel
import com.obmelin.yoco.network.pojo.feedback.FeedBackResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface DistributionSourceService {
    /**
     * The relative path resolves against the base URL of whichever Retrofit instance builds this
     * service.
     */
    @POST("createTask")
    fun sendFeedBack(@Body pFeedBackBody: FeedBackModel, @Query("apikey") pApiKey: String)
    : Call<FeedBackResponse>
}
