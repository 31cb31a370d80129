/*
 * Pairs a nullable integer cursor with a list of entries.
 */
package com.solrenia.reportsdetails.network.pojo.reportsList

import com.solrenia.reportsdetails.network.pojo.hours.Entries

data class ReportEntries(
    val cursor: Int?,
    val entries: List<Entries>,
)
