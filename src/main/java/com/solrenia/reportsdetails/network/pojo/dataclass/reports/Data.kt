package com.solrenia.reportsdetails.network.pojo.dataclass.reports

/**
 * The data part of ReportsDTO. A non-null cursor means the server holds another page; it is sent
 * back as the next request's cursor.
 */
data class Data(
    val cursor: Int?,
    val entries: List<Entry>?
)
