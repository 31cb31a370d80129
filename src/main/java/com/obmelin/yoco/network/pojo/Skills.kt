/*
 * Holds the mobileClockIn skill as the raw JSON string.
 */
package com.obmelin.yoco.network.pojo

import com.google.gson.annotations.SerializedName

data class Skills(
    @SerializedName("mobileClockIn") val mobileClockIn : String
)
