/*
 * Wraps the login flow's network, preference, parsing and Room work behind one object for callers.
 * Each network method builds a Retrofit service, prefixes the raw access token with BEARER and
 * runs the request synchronously on the IO dispatcher. An IOException yields null instead of a
 * response. Responses are handed to ApiParser for user details, account details and the project
 * list, and that list can then be written through ProjectDao. Preference reads and writes pass
 * straight through to Preference.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.Util.db.dao.ProjectDao
import com.obmelin.yoco.Util.entity.ProjectInfo
import com.obmelin.yoco.helper.FullAuthHelper
import com.obmelin.yoco.network.pojo.accountDetail.AccountDetailDTO
import com.obmelin.yoco.network.pojo.project.ProjectDetails
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import com.obmelin.yoco.network.retrofitBuilder.LoginBuilder
import com.obmelin.yoco.network.retrofitBuilder.ProjectsMessagingBuilder
import com.obmelin.yoco.parser.ApiParser
import com.synorix.api.model.oauth.OauthAccessToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

class LoginRepository(pApplication: Application) {

    private val TAG = "LoginRepository"
    /**
     * Joined to the raw token with one space to form the value each service call receives; for
     * example, token abc becomes "BEARER abc".
     */
    private val BEARER = "BEARER"

    private var mFullAuthHelper: FullAuthHelper = FullAuthHelper()

    /**
     * Blocking work such as Retrofit execute and the Room insert runs on this dispatcher so the
     * suspend methods do not block the caller's thread.
     */
    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mApiParser = ApiParser(pApplication)
    private val mYocoRoomDB: YocoRoomDB = YocoRoomDB.getDatabase(pApplication)
    private val mProjectDao: ProjectDao = mYocoRoomDB.projectDao()
    private val mPreference = Preference(pApplication)

    /**
     * Exceptions from the helper are not caught here; they propagate out of withContext to the
     * caller.
     */
    @Throws(Exception::class)
    suspend fun getNormalLoginAccessToken(pEmail: String, pPassword: String): OauthAccessToken {
        return withContext(mIoDispatcher) {
            mFullAuthHelper.getOauthTokenForNormalLogin(pEmail, pPassword)
        }
    }

    /**
     * Null means only that an IOException occurred. HTTP error statuses still come back as a
     * Response, so callers must check it. Other exception types propagate.
     */
    suspend fun getUserDetails(pAccessToken: String): Response<UserDetailJdo>? {
        return withContext(mIoDispatcher) {
            try {
                val lLoginService = LoginBuilder.buildUserDetailService()
                // execute() blocks until the call finishes, which is why it sits inside
                // withContext on the IO dispatcher.
                lLoginService.getUserDetail("$BEARER $pAccessToken").execute()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getAccountDetails(
        pAccessToken: String,
        pAccountId: String
    ): Response<AccountDetailDTO>? {
        return withContext(mIoDispatcher) {
            try {
                val lLoginService = LoginBuilder.buildAccountDetailService()
                // The account id is forwarded unchanged alongside the bearer value.
                lLoginService.getAccountDetail("$BEARER $pAccessToken", pAccountId).execute()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getProjectDetail(
        pAccessToken: String, pUniquePin: String, pType: String
    ): Response<ProjectDetails>? {
        return withContext(mIoDispatcher) {
            try {
                // Built from ProjectsMessagingBuilder rather than LoginBuilder; the pin and type
                // are forwarded unchanged.
                val lLoginService = ProjectsMessagingBuilder.buildUserDetailService()
                lLoginService.getProjectDetails("$BEARER $pAccessToken", pUniquePin, pType)
                    .execute()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getStringData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    fun getBooleanData(pKey: String): Boolean {
        return mPreference.getBooleanData(pKey)
    }

    fun putStringData(pKey: String, pData: String) {
        mPreference.putStringData(pKey, pData)
    }

    fun putBooleanData(pKey: String, pData: Boolean) {
        mPreference.putBooleanData(pKey, pData)
    }

    /**
     * Returns nothing; any effect comes from ApiParser, which receives a fixed false flag here.
     */
    fun putUserDetails(pUserResponse: UserDetailJdo) {
        mApiParser.parseLoginUserDetails(pUserResponse, false)
    }

    /**
     * Parser exceptions are not caught and reach the caller.
     */
    @Throws(Exception::class)
    fun putAccountDetails(pAccountResponse: AccountDetailDTO) {
        mApiParser.parseLoginAccountDetails(pAccountResponse)
    }

    fun getProjectList(pProjectDetails: ProjectDetails): List<ProjectInfo> {
        return mApiParser.parseProjectDetail(pProjectDetails)
    }

    /**
     * Every exception from the insert is printed and swallowed, so callers cannot tell whether
     * rows were stored.
     */
    suspend fun insertProjectDetails(pProjectList: List<ProjectInfo>) {
        return withContext(mIoDispatcher) {
            try {
                mProjectDao.insert(pProjectList)
            } catch (pException: Exception) {
                pException.printStackTrace()
            }
        }
    }
}
