/*
 * Turns login, account, sign-up, project, server-time and OAuth token responses into key/value
 * entries and saves them through Preference. Every method except parseProjectDetail writes into
 * the one shared mDataMap and then saves the whole map, so keys from earlier calls are saved again
 * each time. Most failures are rethrown with a "Preference:" prefix. parseProjectDetail only
 * builds a list, and storeOauthAccessToken only prints its errors. parseServerTime reads the
 * timezone_id key that the user-detail parsers store.
 */
package com.obmelin.yoco.parser

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.Util.entity.ProjectInfo
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.network.pojo.accountDetail.AccountDetailDTO
import com.obmelin.yoco.network.pojo.project.ProjectDetails
import com.obmelin.yoco.network.pojo.signUp.SignUpResponse
import com.obmelin.yoco.network.pojo.userDetails.UserDetailJdo
import com.synorix.api.model.oauth.OauthAccessToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

class ApiParser(pApplication: Application){
    private val TAG = ApiParser::class.java.simpleName

    private val USER = "user"
    private val ACCOUNTS = "accounts"

    /**
     * Accumulates entries across calls and is never cleared here, so a key keeps its last written
     * value until another call overwrites it.
     */
    private val mDataMap: MutableMap<String, Any?> = mutableMapOf()

    private val mPreference = Preference(pApplication)

    private val mFireBaseAnalyticsHelper: FireBaseAnalyticsHelper by lazy { FireBaseAnalyticsHelper(pApplication) }

    /**
     * Returns the live map itself, so changes made by a caller show up in later saves.
     */
    fun getMDataMap(): MutableMap<String, Any?> {
        return mDataMap
    }

    /**
     * When updateTimezone is true, the contact fields are skipped and only role, account id,
     * parent contact, clock permission and timezone are rewritten.
     */
    fun parseLoginUserDetails(pResponse: UserDetailJdo, updateTimezone: Boolean) {
        try {
            if (pResponse.success) {
                val user = pResponse.data.user
                //Parse contact
                val contactDto = if (!updateTimezone) user.contact else null
                val permission = user.permission
                // A null permission counts as no clock permission.
                val userClockPermission = permission?.contains("yoco-api.account.clock") ?: false
                if (!updateTimezone) {
                    contactDto?.let {
                        mDataMap["user_name"] = if (it.lastName.isEmpty()) it.firstName else it.firstName + " "+it.lastName
                        mDataMap["user_image_url"] = it.photoId
                        mDataMap["user_id"] = it.id
                        mDataMap["user_email"] = it.emailId
                    }
                }
                mDataMap["user_role"] = user.role
                mDataMap["company_uniquepin"] = user.accountId
                mDataMap["parent_contact_id"] = user.parentContactId
                mDataMap["is_clock_permission"] = userClockPermission

                val timezone = user.timeZone
                mDataMap["timezone_info"] = timezone
                // Takes the text between the first space and " (", e.g. "GMT+05:30 Asia/Kolkata
                // (India)" gives "Asia/Kolkata". If either marker is missing, substring throws,
                // and the catch below rethrows that error with a prefix.
                val timeZoneId = timezone.substring(timezone.indexOf(" ") + 1, timezone.indexOf(" ("))
                mDataMap["timezone_id"] = timeZoneId

                mPreference.saveData(mDataMap)
            }
        } catch (e: IOException) {
            // Only the message of the original exception is carried over, not the exception itself
            // as a cause.
            throw IOException("Preference: LoginUserDetails - ${e.message}")
        } catch (e: Exception) {
            throw Exception("Preference: LoginUserDetails - ${e.message}")
        }
    }

    @Throws(IOException::class, Exception::class)
    fun parseLoginAccountDetails(pResponse: AccountDetailDTO) {
        try {
            if (pResponse.success) {
                val account = pResponse.data.account
                mDataMap["company_name"] = account.accountName
                mDataMap["company_display_name"] = account.accountName
                // Stores the active flag as the string "active" or "inactive", not as a boolean.
                if (account.active){
                    mDataMap["type"] = "active"
                }else{
                    mDataMap["type"] = "inactive"
                }
                mDataMap["starting_day_of_week"] = account.weekStartDay

                mPreference.saveData(mDataMap)
            }
        } catch (e: IOException) {
            throw IOException("Preference: LoginAccountDetails - ${e.message}")
        } catch (e: Exception) {
            throw Exception("Preference: LoginAccountDetails - ${e.message}")
        }
    }

    /**
     * Returns an empty list when success is false and leaves mDataMap and the preferences
     * untouched.
     */
    fun parseProjectDetail(pResponse: ProjectDetails): MutableList<ProjectInfo> {
        val list: MutableList<ProjectInfo> = mutableListOf()
        if (pResponse.success) {
            pResponse.data.project.forEach {
                val projectInfo = ProjectInfo(it.name, it.accountId, it.id, it.isDeleted)
                list.add(projectInfo)
            }
        }
        return list
    }

    @Throws(IOException::class, Exception::class)
    fun parseSignUpUserDetails(pSignUpResponse: SignUpResponse) {
        try {
            // The event is logged before any field is read, so it is recorded even if parsing
            // fails afterwards.
            mFireBaseAnalyticsHelper.logEvent("SignUp", "")
            val data = pSignUpResponse.data
            val accountInfo = data.accountInfo
            val userInfoDto = data.userInfo
            val contactDto = userInfoDto.contact
            val skills = userInfoDto.skills

            //Store Account Info
            mDataMap["company_name"] = accountInfo.accountName
            mDataMap["company_display_name"] = accountInfo.accountName
            mDataMap["company_uniquepin"] = accountInfo.id
            mDataMap["starting_day_of_week"] = accountInfo.weekStartDay

            //Store User Contact Details
            mDataMap["user_name"] = if (contactDto.lastName.isEmpty()) contactDto.firstName else contactDto.firstName + " "+contactDto.lastName
            mDataMap["user_image_url"] = contactDto.photoId
            mDataMap["user_id"] = contactDto.id
            mDataMap["user_email"] = contactDto.emailId

            //Store User Info
            mDataMap["user_role"] = userInfoDto.role
            // Overwrites the company_uniquepin value set from accountInfo.id above, so userInfo's
            // accountId is what gets saved.
            mDataMap["company_uniquepin"] = userInfoDto.accountId
            mDataMap["parent_contact_id"] = userInfoDto.parentContactId

            val timezone = userInfoDto.timeZone
            mDataMap["timezone_info"] = timezone
            val timeZoneId = timezone.substring(timezone.indexOf(" ") + 1, timezone.indexOf(" ("))
            mDataMap["timezone_id"] = timeZoneId

            // The comparison ignores case, so "Edit" or "EDIT" also gives true, and any other
            // value gives false.
            mDataMap["is_mobile_access_available"] = skills.mobileClockIn.equals("edit", true)

            mPreference.saveData(mDataMap)
        } catch (e: IOException) {
            throw IOException("Preference: SignUp User Details - ${e.message}")
        } catch (e: Exception) {
            throw Exception("Preference: SignUp User Details - ${e.message}")
        }
    }

    /**
     * Runs in a new Main-dispatcher scope, so the save happens after this returns. Callers that
     * need the stored difference must join the returned Job.
     */
    fun parseServerTime(pTimeStamp: Long): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            val timeZoneId = mPreference.getStringData("timezone_id")
            val calendar = if (timeZoneId.isNullOrBlank()) {
                Calendar.getInstance()
            } else {
                Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
            }
            calendar.timeInMillis = pTimeStamp
            val serverTime = calendar.timeInMillis
            // Epoch milliseconds do not depend on a Calendar's zone, so the result is the server
            // timestamp minus the current time. For example, server 1,000,000 and now 999,400 give
            // 600.
            val baseTime = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).timeInMillis
            val difference = serverTime - baseTime
            mDataMap["is_local_time_stored"] = true
            mDataMap["local_time_difference"] = difference
            mPreference.saveData(mDataMap)
        }
    }

    fun storeOauthAccessToken(pOauthAccessToken: OauthAccessToken, pIsRefreshTokenAvailable: Boolean) {
        try {
            mDataMap["access_token"] = pOauthAccessToken.accessToken.trim()
            // When this is false, any refresh_token already in the map is kept and saved again.
            if (pIsRefreshTokenAvailable) {
                mDataMap["refresh_token"] = pOauthAccessToken.refreshToken.trim()
            }
            // Expiry is 120 minutes from now: 120 × 60,000 = 7,200,000 ms.
            mDataMap["token_expiry_time"] = (System.currentTimeMillis() + 120 * 60000)
            mPreference.saveData(mDataMap)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
