/*
 * Carries one time entry as a Parcelable value so that it can be passed through Android Bundles
 * and Intents.
 */
package com.solrenia.reportsdetails.network.pojo.hours

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because this is a data class, changing a var field such as outTime or a display flag also
 * changes equals and hashCode.
 */
@Parcelize
data class Entries(
    val id: String,
    val status: String,
    val inTime: Long,
    var outTime: Long,
    val projectId: String?,
    val start: String,
    val stop: String,
    val projectName: String,
    val taskDescription: String,
    var isProjectOnGoing: Boolean,
    var isProjectTitle: Boolean = false,
    var isSessionDividerVisible: Boolean = false,
    var isLastSession: Boolean = false
) : Parcelable
