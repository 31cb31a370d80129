/*
 * Carries one day's hour, minute and second totals and a session-data flag as a Parcelable.
 */
package com.solrenia.reportsdetails.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleDayReport(

	val totalHour: Long,
	val totalMinute: Long,
	val totalSeconds: Long,
	var isSessionDataPresent: Boolean

) : Parcelable
