/*
 * Groups a timestamp string, a SingleDayReport and a list of Entries into one Parcelable record.
 */
package com.solrenia.reportsdetails.network.pojo.dataclass

import android.os.Parcelable
import com.solrenia.reportsdetails.helper.SingleDayReport
import com.solrenia.reportsdetails.network.pojo.hours.Entries
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsModel(
    val pTimeStamp: String,
    val pTotalSessionHours: SingleDayReport,
    val pEntries: List<Entries>
) : Parcelable
