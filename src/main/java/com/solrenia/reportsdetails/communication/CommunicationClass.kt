/*
 * Keeps a GetDataFromAppModule in a companion property so report code can read the access token,
 * account id, week start day and time zone id without holding an instance. Each construction
 * replaces the stored provider. Calling a provide method before the first construction throws,
 * because the property is lateinit.
 */
package com.solrenia.reportsdetails.communication

class CommunicationClass(getData: GetDataFromAppModule) {

    init {
        getDataFromAppModule = getData
    }

    companion object {

        private var singleInstance: CommunicationClass? = null

        lateinit var getDataFromAppModule: GetDataFromAppModule

        fun provideAccessToken(): String {
            return getDataFromAppModule.preferenceConstantsAccessToken()
        }

        fun provideAccountId(): String {
            return getDataFromAppModule.preferenceConstantsAccountId()
        }

        fun getStartingDayOfTheWeek(): String {
            return getDataFromAppModule.preferenceConstantsStartingDayOfWeek()
        }

        fun provideTimeZoneId(): String {
            return getDataFromAppModule.preferenceConstantsTimeZoneId()
        }

    }

}
