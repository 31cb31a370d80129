/*
 * A Gson-filled response envelope: a success flag, an error code and message, and the peers page
 * under data.
 */
package com.obmelin.yoco.network.pojo.peers

import com.google.gson.annotations.SerializedName

data class PeersResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: PeersData
)
