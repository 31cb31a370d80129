/*
 * Gson model holding one flag, read from the JSON key "isDeviceUnRegister".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class UnRegisterDeviceInfo(
    @SerializedName("isDeviceUnRegister")
    val isDeviceUnRegistered: Boolean
)
