/*
 * Response envelope like KReports, except its entries payload may be null.
 */
package com.solrenia.reportsdetails.network.pojo.reportsList

data class Reports(
    val success: Boolean,
    val errorCode: String,
    val errorMessage: String,
    val data: ReportEntries?,
)
