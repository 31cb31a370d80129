/*
 * One project record mapped by Gson; the JSON keys accountID and deleted land in accountId and
 * isDeleted.
 */
package com.obmelin.yoco.network.pojo.project

import com.google.gson.annotations.SerializedName

data class ProjectData(
    @SerializedName("name") val name: String,
    @SerializedName("accountID") val accountId: String,
    @SerializedName("id") val id: String,
    @SerializedName("deleted") val isDeleted: Boolean,
)
