/*
 * Response envelope with a success flag, error details and non-null report entries.
 */
package com.solrenia.reportsdetails.network.pojo.ktor

data class KReports(
    val success: Boolean,
    val errorCode: String,
    val errorMessage: String,
    val data: KReportEntries,
)
