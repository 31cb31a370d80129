package com.obmelin.yoco.network.pojo.hours

import com.google.gson.annotations.SerializedName

/**
 * Answer of clock in, clock out and the task update: the entry is under data["entry"].
 */
data class ClockResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: Map<String, Entries>
)
