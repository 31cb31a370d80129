/*
 * Gson payload that joins the account details and the User record under accountInfo and userInfo.
 */
package com.obmelin.yoco.network.pojo.signUp

import com.obmelin.yoco.network.pojo.User
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("accountInfo")
    val accountInfo: AccountInfo,
    @SerializedName("userInfo")
    val userInfo: User
)
