/*
 * Sends a password-reset request for an email through the account service and exposes stored
 * preference strings by key. The request turns any caught Exception into a null result.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.resetPasswordPojo.ResetPasswordResponse
import com.obmelin.yoco.network.retrofitBuilder.AccountBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ResetPasswordRepository(pApplication: Application) {
    private val TAG = "ResetPasswordRepository"

    /**
     * Built on first use, so Preference is not constructed until a lookup needs it.
     */
    private val mPreference by lazy {
        Preference(pApplication)
    }

    /**
     * Get the Preference Data
     */
    fun getStringData(pKey: String): String? {
        return mPreference.getStringData(pKey)
    }

    /**
     * Reset Password of the User
     * @param pEmail Email of the user
     */
    suspend fun resetPassword(pEmail: String?): Response<ResetPasswordResponse>? {
        // execute() blocks until the server answers, so the call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                AccountBuilder.resetPasswordService().resetPassword(
                        pEmail)
                    .execute()
            } catch (e: Exception) {
                e.printStackTrace()
                // Callers must read null as a failed request with no response at all.
                null
            }
        }
    }
}
