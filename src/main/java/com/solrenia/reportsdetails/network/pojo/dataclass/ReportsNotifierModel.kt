/*
 * Pairs a totalHours SingleDayReport with a list of ReportsModel records.
 */
package com.solrenia.reportsdetails.network.pojo.dataclass

import com.solrenia.reportsdetails.helper.SingleDayReport

data class ReportsNotifierModel(
    val totalHours: SingleDayReport,
    val timeStamps: List<ReportsModel>
)
