/*
 * Account fields read by Gson; weekStartDay is kept as a raw string, not parsed.
 */
package com.obmelin.yoco.network.pojo.signUp

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("accountName")
    val accountName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("weekStartDay")
    val weekStartDay: String
)
