/*
 * Holds one time entry as a Parcelable value; it has the same fields as Entries, but projectId
 * cannot be null.
 */
package com.solrenia.reportsdetails.network.pojo.ktor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the parcel, including the three flags that
 * default to false when they are left out.
 */
@Parcelize
data class KEntries(
    val id: String,
    val status: String,
    val inTime: Long,
    var outTime: Long,
    val projectId: String,
    val start: String,
    val stop: String,
    val projectName: String,
    val taskDescription: String,
    var isProjectOnGoing: Boolean,
    var isProjectTitle: Boolean = false,
    var isSessionDividerVisible: Boolean = false,
    var isLastSession: Boolean = false
) : Parcelable
