/*
 * Holds one time-entry record: clock-in and clock-out details, project and task links, payroll and
 * status fields.
 */
package com.solrenia.reportsdetails.network.pojo.dataclass.reports

/**
 * Every property is nullable, so callers must null-check each one; inTime and outTime are Long
 * while start and stop are strings.
 */
data class Entry(
    val accountID: String?,
    val clockInMessage: String?,
    val clockOutMessage: String?,
    val contactID: String?,
    val emailID: String?,
    val id: String?,
    val inIP: String?,
    val inSource: String?,
    val inTime: Long?,
    val isDeleted: Boolean?,
    val outIP: String?,
    val outSource: String?,
    val outTime: Long?,
    val payrollStatus: String?,
    val projectID: String?,
    val projectName: String?,
    val start: String?,
    val status: String?,
    val stop: String?,
    val subStatus: String?,
    val taskDescription: String?,
    val taskID: String?,
    val taskSource: String?
)
