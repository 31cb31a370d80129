/*
 * Supports sign-in and startup: it fetches the server time and turns a Google sign-in into a
 * stored token. getGoogleAccountAccessToken yields a Google token string, getFullAccessToken
 * exchanges that string for an OauthAccessToken, and parseOauthAccessToken hands the result to
 * ApiParser for storage. The two suspend steps block, so they run on the shared IO dispatcher.
 * getUserServerTime instead queues its request and returns at once, and ApiParser receives the
 * time later from the callback.
 */
package com.obmelin.yoco.repository

import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.helper.FullAuthHelper
import com.obmelin.yoco.network.pojo.CurrentTimeDTO
import com.obmelin.yoco.network.retrofitBuilder.ServerTimeBuilder
import com.obmelin.yoco.parser.ApiParser
import com.synorix.api.model.oauth.OauthAccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EntryRepository(private val pApplication: Application) {

    private val TAG = "EntryRepository"

    private val mApiParser = ApiParser(pApplication)
    private val mFullAuthHelper = FullAuthHelper()

    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val mPreference: Preference by lazy { Preference(pApplication) }

    fun getUserServerTime() {
        // The token is read each time this runs, so the header reflects whatever access_token
        // value is stored at that moment.
        val bearerToken = "BEARER " + getStringData("access_token")
        val mCurrentTimeService = ServerTimeBuilder.buildServerTimeService()
        try {
            // enqueue sends the request on a background thread, so this try only catches errors
            // raised while building or queueing the call; network failures arrive in onFailure
            // instead.
            mCurrentTimeService.fetchServerTime(bearerToken)
                .enqueue(object : Callback<CurrentTimeDTO?> {
                    override fun onResponse(
                        call: Call<CurrentTimeDTO?>,
                        response: Response<CurrentTimeDTO?>
                    ) {
                        // Only a successful response with a non-null body reaches the parser. The
                        // time is passed through toLong to parseServerTime, and every other
                        // response is ignored without logging.
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val currentTimeDTO = response.body()!!
                                mApiParser.parseServerTime(currentTimeDTO.data.currentUTCTime.toLong())
                            }
                        }
                    }

                    override fun onFailure(call: Call<CurrentTimeDTO?>, t: Throwable) {
                        Log.d("check exception", "Server Time Exception : " + t.message)
                    }
                })
        } catch (e: Exception) {
            Log.d("check exception", e.message.toString())
        }
    }

    fun getStringData(pKey: String): String? {
        return mPreference.getStringData(pKey)
    }

    suspend fun getGoogleAccountAccessToken(
        pSignInAccount: GoogleSignInAccount,
        pAccountManager: AccountManager
    ): String {
        return withContext(mIoDispatcher) {
            val tokenAuth = "oauth2:" + "https://www.googleapis.com/auth/userinfo.profile"
            // Asks for the userinfo.profile scope in the "oauth2:" form that AccountManager
            // expects. No callback or handler is given, so the result is read from the returned
            // future.
            val future: AccountManagerFuture<Bundle> = pAccountManager.getAuthToken(
                pSignInAccount.account,
                tokenAuth,
                null,
                true,
                null,
                null
            )
            // future.result blocks until AccountManager answers and throws if the request fails or
            // is cancelled, which is another reason this runs on the IO dispatcher.
            val bundleResult: Bundle? = future.result
            val accessToken = bundleResult!!.getString(AccountManager.KEY_AUTHTOKEN)
            "$accessToken"
        }
    }

    suspend fun getFullAccessToken(pGoogleAccessToken: String): OauthAccessToken {
        return withContext(mIoDispatcher) {
            mFullAuthHelper.getOauthTokenForGoogleLogin(pGoogleAccessToken)
        }
    }

    /**
     * Unlike the two steps before it, this runs on the caller's thread without switching
     * dispatchers.
     */
    fun parseOauthAccessToken(pOauthAccessToken: OauthAccessToken) {
        mApiParser.storeOauthAccessToken(pOauthAccessToken, true)
    }
}
