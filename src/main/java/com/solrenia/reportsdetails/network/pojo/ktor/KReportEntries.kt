/*
 * Pairs an Int cursor with a list of KEntries values.
 */
package com.solrenia.reportsdetails.network.pojo.ktor

/**
 * Unlike the KEntries it holds, this class is not Parcelable.
 */
data class KReportEntries(
    val cursor: Int,
    val entries: List<KEntries>
)
