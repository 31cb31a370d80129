/*
 * Request body sending one time-zone ID as "timezoneID"; the ID may be null.
 */
package com.obmelin.yoco.network.pojo.timeZone

import com.google.gson.annotations.SerializedName

data class TimeZoneUpdateModel(
    @SerializedName("timezoneID")
    val pTimeZoneId: String?
)
