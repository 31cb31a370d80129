package com.obmelin.yoco.network.pojo.hours

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One clock entry (a session). The server names the project id "projectID"; the is… flags are
 * set on the device only, for the session list.
 */
@Parcelize
data class Entries(
    @SerializedName("id") val id: String,
    @SerializedName("status") var status: String,
    @SerializedName("inTime") val inTime: Long,
    @SerializedName("outTime") var outTime: Long,
    @SerializedName("projectID") val projectId: String,
    @SerializedName("projectName") val projectName: String,
    @SerializedName("taskDescription") val taskDescription: String,
    var isProjectOnGoing: Boolean = false,
    var isProjectTitle: Boolean = false,
    var isSessionDividerVisible: Boolean = false,
    var isLastSession: Boolean = false
) : Parcelable
