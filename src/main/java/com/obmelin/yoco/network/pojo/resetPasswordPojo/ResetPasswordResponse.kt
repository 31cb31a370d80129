/*
 * Gson response wrapper for a password reset: success flag, error code and message, with data read
 * as a plain string-to-string map.
 */
package com.obmelin.yoco.network.pojo.resetPasswordPojo

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val `data`: Map<String,String>
)
