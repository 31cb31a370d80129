/*
 * Gson envelope for a device registration response, pairing a success flag, an error code and an
 * error message with a RegisterData payload.
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class RegisterDeviceModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: RegisterData
)
