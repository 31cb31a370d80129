/*
 * A server response envelope: success flag, error code and message, plus a Data payload carrying
 * the current UTC time.
 */
package com.obmelin.yoco.network.pojo

import com.google.gson.annotations.SerializedName

data class CurrentTimeDTO(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val data: Data
)
