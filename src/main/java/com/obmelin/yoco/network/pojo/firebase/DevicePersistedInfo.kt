/*
 * Gson model holding one flag, read from the JSON key "isDataPersisted".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class DevicePersistedInfo(
    @SerializedName("isDataPersisted")
    val isDataPersist: Boolean
)
