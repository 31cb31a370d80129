/*
 * Pairs a timestamp with its session total and entries; @Parcelize generates the Parcelable code,
 * so those property types must be parcelable too.
 */
package com.obmelin.yoco.dataClass

import android.os.Parcelable
import com.obmelin.yoco.helper.SingleDayReport
import com.obmelin.yoco.network.pojo.hours.Entries
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsModel(val pTimeStamp:String,val pTotalSessionHours:SingleDayReport,val pEntries:List<Entries> ): Parcelable
