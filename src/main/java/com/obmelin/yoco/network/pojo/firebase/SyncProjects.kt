/*
 * Gson model of synced values: a project list, a time zone and a profile, each nullable so an
 * omitted JSON key stays null.
 */
package com.obmelin.yoco.network.pojo.firebase

import com.google.gson.annotations.SerializedName

data class SyncProjects(
    @SerializedName("project")
    val project: List<String>?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("profile")
    val profile: String?
)
