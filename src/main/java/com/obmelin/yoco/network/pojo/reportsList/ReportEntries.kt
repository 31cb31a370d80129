/*
 * Holds report entries parsed by Gson from the cursor and entries keys; cursor is nullable.
 */
package com.obmelin.yoco.network.pojo.reportsList

import com.obmelin.yoco.network.pojo.hours.Entries
import com.google.gson.annotations.SerializedName

data class ReportEntries(
    @SerializedName("cursor")
    val cursor: Int?,
    @SerializedName("entries")
    val entries: List<Entries>
)
