/*
 * Holds month, day and year plus two mutable flags, both false by default.
 */
package com.solrenia.reportsdetails.network.pojo.dataclass

data class DateModel(
    val monthOfYear: Int,
    val dayOfMonth: Int,
    val year: Int,
    var startDate: Boolean = false,
    var endDate: Boolean = false
)
