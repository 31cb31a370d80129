/*
 * Posts user feedback to the distribution source service and exposes string and boolean reads from
 * Preference. The blocking execute() call runs on Dispatchers.IO. Any Exception thrown while
 * building or executing the call is printed and turned into null, so a null result means no HTTP
 * response was produced at all.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.dataClass.FeedBackModel
import com.obmelin.yoco.network.pojo.feedback.FeedBackResponse
import com.obmelin.yoco.network.retrofitBuilder.DistributionSourceBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class FeedBackRepository(pApplication: Application) {

    private val TAG = "FeedBackRepository"

    /**
     * Built as soon as the repository is constructed, unlike the lazy Preference in the other
     * repositories.
     */
    private val mPreference = Preference(pApplication)

    suspend fun sendFeedBack(pFeedBackBody: FeedBackModel): Response<FeedBackResponse>? {
        return withContext(Dispatchers.IO) {
            try {
                // The same fixed "SEN42" argument goes with every feedback body.
                DistributionSourceBuilder.distributionSourceService()
                    .sendFeedBack(pFeedBackBody, "SEN42").execute()
            } catch (pException: Exception) {
                pException.printStackTrace()
                null
            }
        }
    }

    fun getStringPreferenceData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    fun getBooleanPreferenceData(pKey: String): Boolean {
        return mPreference.getBooleanData(pKey)
    }
}
