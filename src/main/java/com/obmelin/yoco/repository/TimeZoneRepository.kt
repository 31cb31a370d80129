/*
 * Runs the account service's time zone requests and exposes stored user data. Both network methods
 * switch to the IO dispatcher, build a call with the token prefixed by "BEARER ", run it
 * synchronously and return the Retrofit Response. They return null when any exception is thrown,
 * so callers must handle null as well as unsuccessful responses. User details returned by the
 * update can be passed to putUserDetails for parsing.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.timeZone.TimeZoneModel
import com.obmelin.yoco.network.pojo.timeZone.TimeZoneUpdateModel
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import com.obmelin.yoco.network.retrofitBuilder.AccountBuilder
import com.obmelin.yoco.parser.ApiParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class TimeZoneRepository(pApplication: Application) {

    private val TAG = "TimeZoneRepository"
    private val mPreference = Preference(pApplication)
    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mApiParser: ApiParser = ApiParser(pApplication)

    suspend fun getAllTimeZone(pAccessToken: String?): Response<TimeZoneModel>? {
        return withContext(mIoDispatcher) {
            try {
                val timeZoneCall =
                    AccountBuilder.timeZoneService()
                        .getAllTimeZone("BEARER $pAccessToken")
                // execute blocks until the response arrives, which is why the call is wrapped in
                // withContext on the IO dispatcher instead of running on the caller's thread.
                timeZoneCall.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                // Null means the call threw, which callers can tell apart from an unsuccessful
                // HTTP Response.
                null
            }
        }
    }

    suspend fun updateTimeZone(
        pAccessToken: String?,
        pUniqueId: String?,
        pTimeZone: String?
    ): Response<UserDetailJdo>? {
        return withContext(mIoDispatcher) {
            try {
                // pUniqueId and the zone, wrapped in a TimeZoneUpdateModel body, are sent
                // alongside the bearer header.
                val updateTimeZoneCall =
                    AccountBuilder.timeZoneService().updateTimeZone(
                        "BEARER $pAccessToken",
                        pUniqueId,
                        TimeZoneUpdateModel(pTimeZone)
                    )
                updateTimeZoneCall.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun putUserDetails(pUserResponse: UserDetailJdo) {
        mApiParser.parseLoginUserDetails(pUserResponse, true)
    }

    fun getPreferenceStringData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }
}
