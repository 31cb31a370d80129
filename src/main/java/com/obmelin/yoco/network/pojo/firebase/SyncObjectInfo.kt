/*
 * Gson model holding an update flag and the SyncProjects read from the JSON key "SyncObject".
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class SyncObjectInfo(
    @SerializedName("isSyncObjectUpdated") val isSyncObjectUpdated: Boolean,
    @SerializedName("SyncObject") val syncProjects: SyncProjects
)
