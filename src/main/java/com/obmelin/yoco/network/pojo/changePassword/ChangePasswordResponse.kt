/*
 * Gson fills this password-change reply: a success flag, plus an error code and an error message
 * as strings.
 */
package com.obmelin.yoco.network.pojo.changePassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorMessage")
    val errorMessage: String
)
