/*
 * Gson wrapper that nests a SyncObjectInfo under the capitalized JSON key "SyncObjectInfo".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class SyncData(
    @SerializedName("SyncObjectInfo")
    val syncObjectInfo: SyncObjectInfo
)
