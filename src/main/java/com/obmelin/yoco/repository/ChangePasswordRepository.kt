/*
 * Sends a password change for one account to the account service and reads string values from the
 * app's Preference store. The network call runs on Dispatchers.IO. Any Exception thrown while
 * building or executing the call is printed and returned as null, so callers must treat null
 * separately from a Response that arrived with an error status.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.changePassword.ChangePasswordModel
import com.obmelin.yoco.network.pojo.changePassword.ChangePasswordResponse
import com.obmelin.yoco.network.retrofitBuilder.AccountBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ChangePasswordRepository(pApplication: Application) {

    private val TAG = "ChangePasswordRepository"

    /**
     * Created on first use, so building the repository does not touch Preference until a value is
     * read.
     */
    private val mPreference: Preference by lazy { Preference(pApplication) }

    fun getStringPreference(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    suspend fun changePassword(
        pAccessToken: String,
        pAccountId: String,
        pPasswordModel: ChangePasswordModel
    ): Response<ChangePasswordResponse>? {
        // execute() blocks until the server answers, which is why the call is moved to
        // Dispatchers.IO; the "BEARER " prefix is added here, so pass the bare token.
        return withContext(Dispatchers.IO) {
            try {
                AccountBuilder.changePasswordService()
                    .changePassword("BEARER $pAccessToken", pAccountId, pPasswordModel).execute()
            } catch (pException: Exception) {
                pException.printStackTrace()
                null
            }
        }
    }
}
