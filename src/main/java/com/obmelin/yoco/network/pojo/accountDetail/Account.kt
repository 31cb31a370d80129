/*
 * Holds one account's profile and settings as an immutable value, with its registration facts
 * nested as a RegistrationDetails object.
 */
package com.obmelin.yoco.network.pojo.accountDetail

/**
 * Every property is non-null and read-only, so a changed account is made with copy(); equals and
 * hashCode compare all nineteen fields.
 */
data class Account(
    val accountName: String,
    val active: Boolean,
    val allowedIPAddresses: String,
    val companyLogo: String,
    val country: String,
    val countryCode: String,
    val dateDeletedTime: Int,
    val displayTimeFormat: String,
    val id: String,
    val isNfcRfidEnabled: Boolean,
    val isPayrollEnabled: Boolean,
    val nationalNumber: String,
    val otThresholdHours: String,
    val payrollAccessSince: Long,
    val payrollAccessSinceDate: String,
    val registrationDetails: RegistrationDetails,
    val sourceEmail: String,
    val timeZoneInfo: String,
    val weekStartDay: String
)
