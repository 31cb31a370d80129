/*
 * Wraps a reports response: payload, untyped error fields, success flag.
 */
package com.solrenia.reportsdetails.network.pojo.dataclass.reports

data class ReportsDTO(
    val data: Data?,
    val errorCode: Any?,
    val errorMessage: Any?,
    val success: Boolean
)
