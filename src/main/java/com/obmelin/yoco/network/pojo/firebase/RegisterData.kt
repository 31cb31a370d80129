/*
 * Gson wrapper that nests a DevicePersistedInfo under the capitalized JSON key
 * "DevicePersistedInfo".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class RegisterData(
    @SerializedName("DevicePersistedInfo")
    val devicePersistedInfo: DevicePersistedInfo
)
