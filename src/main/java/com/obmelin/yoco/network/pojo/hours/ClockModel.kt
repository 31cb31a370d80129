package com.obmelin.yoco.network.pojo.hours

import com.google.gson.annotations.SerializedName

/**
 * Body of clock in: the project to clock in to ("" for none).
 */
data class ClockModel(
    @SerializedName("projectID") val projectId: String
)
