/*
 * Gson fills one account entry from JSON, each property reading the key named in its annotation;
 * weekStartsOn stays a plain string.
 */
package com.obmelin.yoco.network.pojo.accountDetails

import com.google.gson.annotations.SerializedName

data class AccountList(
    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("weekStartsOn")
    val weekStartsOn: String
)
