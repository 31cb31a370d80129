/*
 * Gson envelope for a sync response, pairing success and error fields with a SyncData payload.
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class SyncObject(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: SyncData
)
