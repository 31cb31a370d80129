/*
 * Response envelope pairing a success flag and error code and message with the time-zone lists
 * under "data"; Gson sets fields by reflection, so a missing key leaves null despite non-null
 * types.
 */
package com.obmelin.yoco.network.pojo.timeZone

import com.google.gson.annotations.SerializedName

class TimeZoneModel(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorMessage")
    val errorMessage: String,

    @SerializedName("data")
    val data: TimeZones
)
