/*
 * Gson response wrapper for sign-up: success flag, error code and message, plus a Data payload
 * with account and user info.
 */
package com.obmelin.yoco.network.pojo.signUp

import com.google.gson.annotations.SerializedName

data class SignUpResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val data: Data
)
