/*
 * Gson response wrapper that pairs a success flag, error code and error message with a
 * ReportEntries payload under data.
 */
package com.obmelin.yoco.network.pojo.reportsList

import com.google.gson.annotations.SerializedName

data class Reports(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val `data`: ReportEntries
)
