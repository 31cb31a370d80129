/*
 * Sign-up request body that Gson writes under these exact JSON keys, with the password carried as
 * a plain string.
 */
package com.obmelin.yoco.network.pojo.signUp

import com.google.gson.annotations.SerializedName

data class SignUpModel(
    @SerializedName("userName")
    val userName: String,
    @SerializedName("accountName")
    val accountName: String,
    @SerializedName("emailID")
    val emailID: String,
    @SerializedName("password")
    val password: String
)
