/*
 * Forwards report requests to the shared KtorClient object, either for a week or for a date range.
 * The methods here switch no dispatcher themselves. Each is a suspend call that returns whatever
 * KtorClient returns.
 */
package com.solrenia.reportsdetails.repository

import android.app.Application

import com.solrenia.reportsdetails.network.kTorBuilder.KtorClient
import com.solrenia.reportsdetails.network.pojo.dataclass.reports.ReportsDTO

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReportsRepository(pApplication: Application) {

    private val TAG = "ReportsRepository"
    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Delegates directly to KtorClient with the caller's arguments unchanged; null when the
     * request fails.
     */
    suspend fun getReportByWeek(
        pAccessToken: String,
        pUniquePin: String,
        pWeek: String,
        pTimeZone: String
    ): ReportsDTO? {


        return KtorClient.getReportByWeek(
            pAccessToken,
            pUniquePin,
            pWeek,
            pTimeZone
        )
    }


    suspend fun getReportByDate(
        pAccessToken: String,
        pUniquePin: String,
        pFromDate: String,
        pToDate: String,
        pCursor: String
    ): ReportsDTO {


        // Besides the caller's values, three fixed strings go to KtorClient in the positions
        // shown: "by_date", "all,pending" and "50". The result type is non-null, unlike the week
        // lookup.
        return KtorClient.getReportByDate(
            pAccessToken, pUniquePin,
            "by_date", pFromDate, pToDate,
            "all,pending", "50", pCursor
        )
    }
}
