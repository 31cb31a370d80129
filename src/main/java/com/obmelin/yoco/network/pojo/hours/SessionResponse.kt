package com.obmelin.yoco.network.pojo.hours

import com.google.gson.annotations.SerializedName

/**
 * Answer of the timer sync: today's entries, the running one first.
 */
data class SessionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: SessionData
)

data class SessionData(
    @SerializedName("entries") val entriesList: List<Entries>
)
