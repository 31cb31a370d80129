/*
 * Holds one day's summed session time and whether any session existed.
 */
package com.obmelin.yoco.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleDayReport(
    val totalHour: Long,
    val totalMinute: Long,
    val totalSeconds: Long,
    var isSessionDataPresent: Boolean
): Parcelable
