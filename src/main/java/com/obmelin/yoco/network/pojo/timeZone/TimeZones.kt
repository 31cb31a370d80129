/*
 * Holds the "zones" JSON object as a map of string keys to string lists.
 */
package com.obmelin.yoco.network.pojo.timeZone

import com.google.gson.annotations.SerializedName

data class TimeZones(
    @SerializedName("zones")
    val zones: Map<String, List<String>>
)
