/*
 * Response envelope for user details: a success flag, an error code and message, and the user
 * wrapped in UserData under "data".
 */
package com.obmelin.yoco.network.pojo.userDetails

import com.google.gson.annotations.SerializedName

data class UserDetailJdo(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorMessage")
    val errorMessage: String,

    @SerializedName("data")
    val data: UserData
)
