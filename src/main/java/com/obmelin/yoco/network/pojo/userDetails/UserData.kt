package com.obmelin.yoco.network.pojo.userDetails

import com.obmelin.yoco.network.pojo.User
import com.google.gson.annotations.SerializedName

/**
 * Get login user details
 */
data class UserData(
    @SerializedName("user")
    val user: User
)
