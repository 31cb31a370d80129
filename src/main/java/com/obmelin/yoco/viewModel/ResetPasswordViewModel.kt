/*
 * Checks an email address and, if it is well formed, asks ResetPasswordRepository to send a
 * password reset, then reports the outcome through two LiveData fields. mEmailResetObserver is set
 * to false when a request starts and to true only when the server reports success. Every failure
 * path, including an invalid address, a null or unsuccessful response, or a server-side error,
 * instead writes text to mShowMessage.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.helper.CommonHelper
import com.obmelin.yoco.repository.ResetPasswordRepository
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ResetPasswordViewModel(
    pApplication: Application,
    private val mCoroutineScope: CoroutineContext
) : AndroidViewModel(pApplication) {

    private val TAG = "ResetPasswordViewModel"

    /** Initialize ResetPasswordRepository */
    private val mResetPasswordRepository: ResetPasswordRepository by lazy {
        ResetPasswordRepository(pApplication)
    }

    /** Live data to observer the Email Reset data */
    val mEmailResetObserver: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /** Live data to observe for error message */
    val mShowMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /** Initialize Preference */
    private val mPreference: Preference by lazy {
        Preference(pApplication)
    }

    /** Retrieve Preference string data */
    fun getStringData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    /** Send password reset request */
    fun sendPasswordResetRequest(pEmailId: String) {
        // Both LiveData fields are assigned through value, which LiveData only permits on the main
        // thread, so mCoroutineScope must dispatch there.
        viewModelScope.launch(mCoroutineScope) {
            if (CommonHelper().isValidEmail(pEmailId)) {
                // Clearing the flag first means a later true always belongs to this request, not
                // to an earlier one.
                mEmailResetObserver.value = false
                // A null response skips this block and reaches the run branch below, which shows
                // WENT_WRONG.
                mResetPasswordRepository.resetPassword(pEmailId)?.let {
                    if (it.isSuccessful && it.body() != null) {
                        val responseBody = it.body()
                        responseBody?.let { resetPassword ->
                            if (resetPassword.success) {
                                mEmailResetObserver.value = true
                            } else {
                                // The server accepted the call but refused the reset, so its own
                                // errorMessage is shown rather than a generic text.
                                showMessage(resetPassword.errorMessage)
                            }
                        }
                    } else {
                        // Reached for a non-successful HTTP status or an empty body.
                        showMessage(Constants.WENT_WRONG)
                    }
                } ?: run {
                    showMessage(Constants.WENT_WRONG)
                }
            } else {
                showMessage(Constants.NOT_VALID_EMAIL)
            }
        }
    }

    /** Show provided string as a error message */
    fun showMessage(pMessage: String) {
        mShowMessage.value = pMessage
    }
}
