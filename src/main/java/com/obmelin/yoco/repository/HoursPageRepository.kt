package com.obmelin.yoco.repository

import android.app.Application

import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.Util.entity.Project
import com.obmelin.yoco.helper.FullAuthHelper
import com.obmelin.yoco.network.pojo.hours.ClockModel
import com.obmelin.yoco.network.pojo.hours.ClockResponse
import com.obmelin.yoco.network.pojo.hours.SessionResponse
import com.obmelin.yoco.network.retrofitBuilder.ClockBuilder
import com.obmelin.yoco.parser.ApiParser
import com.synorix.api.model.oauth.OauthAccessToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class HoursPageRepository(private val pApplication: Application) {

    private val TAG = "HoursPageRepository"
    private val BEARER = "BEARER"
    private val mIoDispatcher = Dispatchers.IO
    /**
     * Preference, FullAuthHelper and ApiParser are created on first use. The database below is
     * opened when the repository is constructed.
     */
    private val mPreference by lazy { Preference(pApplication) }
    private val mFullAuthHelper by lazy { FullAuthHelper() }
    private val mApiParser by lazy { ApiParser(pApplication) }
    private val mDb = YocoRoomDB.YocoDb.getDatabase(pApplication)
    private val mProjectDao = mDb.projectDao()

    /**
     * Sync time for clock time refresh
     * @param pAccessToken Auth token which is to be sent as `Authorization` to access the secured api.
     * @param pUniquePin unique identifier of the user
     * @return Response<SessionResponse> [SessionResponse] response of Sync API, or null on failure.
     */
    suspend fun syncClock(pAccessToken: String, pUniquePin: String): Response<SessionResponse>? {
        // The header value is "BEARER <token>", with one space between the prefix and the token.
        return withContext(mIoDispatcher) {
            try {
                // execute() is a blocking Retrofit call, so it runs inside the IO context. An HTTP
                // error status does not throw; it comes back as a Response, so callers must check
                // isSuccessful as well as null. Null only means the call threw, for example a
                // network failure.
                ClockBuilder.clockService().syncTime("$BEARER $pAccessToken", pUniquePin)
                        .execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Clock in the user.
     * @param pAccessToken Auth token which is to be sent as `Authorization` to access the secured api.
     * @param pUniquePin unique identifier of the user
     * @param pClockModel [ClockModel] sent with the clock in request.
     * @return Response<ClockResponse> [ClockResponse] response of clock in action, or null on failure
     */
    suspend fun clockIn(pAccessToken: String, pUniquePin: String, pClockModel: ClockModel): Response<ClockResponse>? {
        return withContext(mIoDispatcher) {
            try {
                // Same contract as syncClock: a non-2xx reply is returned, not turned into null.
                ClockBuilder.clockService().userClockIn("$BEARER $pAccessToken", pUniquePin, pClockModel)
                        .execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Clock Out the user.
     * @param pAccessToken Auth token which is to be sent as `Authorization` to access the secured api.
     * @param pUniquePin unique identifier of the user
     * @return Response<ClockResponse> [ClockResponse] response of clock out action, or null on failure
     */
    suspend fun clockOut(pAccessToken: String, pUniquePin: String): Response<ClockResponse>? {
        return withContext(mIoDispatcher) {
            try {
                // Same contract as syncClock: a non-2xx reply is returned, not turned into null.
                ClockBuilder.clockService().userClockOut("$BEARER $pAccessToken", pUniquePin)
                        .execute()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * This function obtains the access token against the refresh Token
     * @param [pRefreshToken] String
     * @return [OauthAccessToken] the new access token
     */
    suspend fun fetchNewAccessToken(pRefreshToken: String): OauthAccessToken {
        return withContext(mIoDispatcher) {
            // Unlike the clock calls, nothing is caught here, so any failure from getRefreshToken
            // reaches the caller.
            mFullAuthHelper.getRefreshToken(pRefreshToken)
        }
    }

    /**
     * Checks whether the project is stored in the offline db, deleted or not
     * @param [pProjectId] String
     * @return [Boolean] true if a row with this id exists
     */
    suspend fun checkProjectExists(pProjectId: String): Boolean {
        return withContext(mIoDispatcher) {
            // Any matching row counts, whatever its is_deleted flag. An unknown id gives an empty
            // list and so returns false.
            mProjectDao.getProject(pProjectId).isNotEmpty()
        }
    }

    /**
     * Obtain the single active offline project
     * @return [Project] offline project
     */
    suspend fun getSingleActiveProject(): List<Project> {
        return withContext(mIoDispatcher) {
            // Despite the name, a list is returned. It may be empty or hold more than one row,
            // depending on the DAO query.
            mProjectDao.singleActiveProject()
        }
    }

    /**
     * Obtain the active offline projects
     * @return [Project] offline projects
     */
    suspend fun getActiveProjects(): List<Project> {
        return withContext(mIoDispatcher) {
            mProjectDao.getActiveProject()
        }
    }

    /**
    * Store the given access token
    * @param  [pOauthAccessToken] FullAuth generated Access token
    */
   fun saveNewAccessToken(pOauthAccessToken: OauthAccessToken) {
       // This runs on the caller's thread, not on the IO dispatcher.
       mApiParser.storeOauthAccessToken(pOauthAccessToken, false)
   }

    /**
     * This function obtains string preference value against the given key
     *
     * @param [pKey] It specifies preference key
     * @return [String] the stored value
     */
    fun getStringPreferenceValue(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    /**
     * This function obtains long preference value against the given key
     *
     * @param [pKey] It specifies preference key
     * @return [Long] the stored value
     */
    fun getLongPreferenceValue(pKey: String): Long {
        return mPreference.getLongData(pKey)
    }

    /**
     * This function obtains boolean preference value against the given key
     *
     * @param [pKey] It specifies preference key
     * @return [Boolean] the stored value
     */
    fun getBooleanPreferenceValue(pKey: String): Boolean {
        return mPreference.getBooleanData(pKey)
    }


    /**
     * This function stores a boolean preference value against the given key
     *
     * @param [pKey] It specifies preference key
     * @param [pData] value to store
     */
    fun putPreferenceBooleanValue(pKey: String, pData: Boolean) {
        mPreference.putBooleanData(pKey, pData)
    }


    /**
     * This function stores a string preference value against the given key
     *
     * @param [pKey] It specifies preference key
     * @param [pData] value to store
     */
    fun putPreferenceStringValue(pKey: String, pData: String) {
        mPreference.putStringData(pKey, pData)
    }
}
