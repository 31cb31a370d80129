/*
 * Gson fills this feedback reply with the same three fields as the password-change reply: success,
 * errorCode and errorMessage.
 */
package com.obmelin.yoco.network.pojo.feedback

import com.google.gson.annotations.SerializedName

data class FeedBackResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("errorMessage")
    val errorMessage: String
)
