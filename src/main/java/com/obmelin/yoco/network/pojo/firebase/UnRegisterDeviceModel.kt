/*
 * Gson envelope for a device unregistration response, pairing a success flag, an error code and an
 * error message with an UnRegisterData payload.
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class UnRegisterDeviceModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: UnRegisterData
)
