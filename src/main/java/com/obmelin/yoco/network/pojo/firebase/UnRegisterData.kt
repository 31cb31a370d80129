/*
 * Gson wrapper that nests an UnRegisterDeviceInfo under the JSON key "unRegisterDeviceInfo".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class UnRegisterData(
    @SerializedName("unRegisterDeviceInfo")
    val unRegisterDeviceInfo: UnRegisterDeviceInfo
)
