/*
 * Contract through which the host app hands stored preferences and constant strings to the reports
 * module; CommunicationClass forwards four of them.
 */
package com.solrenia.reportsdetails.communication

interface GetDataFromAppModule {

    fun preferenceConstantsAccessToken(): String

    fun preferenceConstantsAccountId(): String

    fun preferenceConstantsStartingDayOfWeek(): String

    fun accountBaseUrlApiV2(): String

    fun constantsWentWrong(): String

    fun constantsWeekReport(): String

    fun preferenceConstantsTimeZoneId(): String
}
