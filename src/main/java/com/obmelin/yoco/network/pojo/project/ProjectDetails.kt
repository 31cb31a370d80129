/*
 * A Gson-filled response envelope whose data field holds a ProjectList, beside a success flag, an
 * error code and a message.
 */
package com.obmelin.yoco.network.pojo.project

import com.google.gson.annotations.SerializedName

data class ProjectDetails(
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: ProjectList
)
