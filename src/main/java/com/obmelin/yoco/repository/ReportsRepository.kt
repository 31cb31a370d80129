package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.reportsList.Reports
import com.obmelin.yoco.network.retrofitBuilder.ReportsBuilder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ReportsRepository(pApplication: Application) {

    private val TAG = "ReportsRepository"

    //Preference
    private val mPreference = Preference(pApplication)

    //Dispatcher of Coroutine
    private val mIoDispatcher = Dispatchers.IO

    /**
     * Get the Reports of the User
     * @param pAccessToken Access token of the User
     * @param pUniquePin Unique pin of the User
     * @param pWeek Week No
     * @param pTimeZone Time zone of the User
     */
    suspend fun getReportByWeek(pAccessToken: String?, pUniquePin: String?, pWeek: String?, pTimeZone: String?): Response<Reports>? {
        return withContext(mIoDispatcher) {
            try {
                ReportsBuilder.buildReportsService()
                    .getReportsByWeek("BEARER $pAccessToken", pUniquePin, pWeek, pTimeZone).execute()
            } catch (e: IOException) {
                throw IOException("Reports : ${e.message}")
            } catch (e: Exception) {
                throw Exception("Reports By Week : ${e.message}")
            }
        }
    }

    /**
     * Get the Reports of the User for the given date range
     * @param pAccessToken Access token of the User
     * @param pUniquePin Unique pin of the User
     * @param pFromDate From Date of the Range
     * @param pToDate To Date of the Range
     * @param pCursor Cursor to get the Paginated Data
     */
    suspend fun getReportByDate(pAccessToken: String?, pUniquePin: String?, pFromDate: String?, pToDate: String?, pCursor: String?): Response<Reports>? {
        return withContext(mIoDispatcher) {
            try {
                ReportsBuilder.buildReportsService()
                    .getReportsByDate("BEARER $pAccessToken", pUniquePin,
                        mapOf("range" to "by_date", "from" to pFromDate, "to" to pToDate, "filter" to "all,pending", "limit" to "50", "cursor" to pCursor)
                    ).execute()
            } catch (e: IOException) {
                throw IOException("Reports : ${e.message}")
            } catch (e: Exception) {
                throw RuntimeException("Reports By Date Exception : ${e.message}")
            }
        }
    }

    /**
     * Get String Preferences data for the Given Key
     * @param pKey Key to get the Data from the Preference
     */
    fun getStringPreferenceData(pKey: String) = mPreference.getStringData(pKey)
}
