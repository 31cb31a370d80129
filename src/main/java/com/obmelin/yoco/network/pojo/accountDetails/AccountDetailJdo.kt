/*
 * Gson fills this response envelope: a success flag, an error code and message, and data mapping
 * string keys to lists of AccountList.
 */
package com.obmelin.yoco.network.pojo.accountDetails

import com.google.gson.annotations.SerializedName

data class AccountDetailJdo(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val data: Map<String, List<AccountList>>


)
