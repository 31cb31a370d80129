/*
 * Checks a password change form, submits it, and reports results through LiveData that the UI
 * observes. verifyPassword stops at the first failed check and posts a message. Only when every
 * check passes does it call changePassword and turn the progress bar on. changePassword reads the
 * access token and company pin from preferences and calls the repository in viewModelScope with
 * the injected context. It then sets mSuccessObserver or posts an error through showMessage.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.network.pojo.changePassword.ChangePasswordModel
import com.obmelin.yoco.repository.ChangePasswordRepository
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ChangePasswordViewModel(pApplication: Application, val pCoroutineContext: CoroutineContext) :
    AndroidViewModel(pApplication), Observable {
    private val TAG = "ChangePasswordViewModel"
    private val mChangePasswordRepository = ChangePasswordRepository(pApplication)
    private val mFireBaseAnalyticsHelper by lazy { FireBaseAnalyticsHelper(pApplication) }

    // Observers
    val mMessage: MutableLiveData<String> by lazy { MutableLiveData() }
    val mSaveButtonEnabler: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val mShowProgressBarObserver: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val mSuccessObserver: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Gives first observers a defined value: the save button starts disabled and success starts
     * false.
     */
    init {
        mSaveButtonEnabler.value = false
        mSuccessObserver.value = false
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    fun enableSaveButton(pEnabler:Boolean){
        mSaveButtonEnabler.value = pEnabler
    }

    /**
     * Empty checks come first, then length, then equality. For example, an empty old password with
     * new "abc" reports only the empty old password. A 6-character value passes, since only
     * lengths below 6 are rejected.
     */
    fun verifyPassword(pOldPassword: String, pNewPassword: String, pConfirmPassword: String) {
        if (pOldPassword.isEmpty()) {
            showMessage("Old Password is Empty")
        } else if (pNewPassword.isEmpty()) {
            showMessage("New Password is Empty");
        } else if (pConfirmPassword.isEmpty()) {
            showMessage("Confirm Password is Empty");
        } else if (pOldPassword.length < 6) {
            showMessage("Old Password Length Should be Greater than 6");
        } else if (pNewPassword.length < 6) {
            showMessage("New Password Length Should be Greater than 6");
        } else if (pConfirmPassword.length < 6) {
            showMessage("Confirm Password Length Should be Greater than 6");
        } else if (pNewPassword != pConfirmPassword) {
            showMessage("Password Doesn't match");
        } else {
            changePassword(ChangePasswordModel(pNewPassword, pOldPassword));
            // Only a submission turns the progress bar on; each error path in changePassword goes
            // through showMessage, which turns it off again.
            mShowProgressBarObserver.value = true;
        }
    }

    fun changePassword(pPasswordModel: ChangePasswordModel) {
        viewModelScope.launch(pCoroutineContext) {
            try {
                val accessToken = mChangePasswordRepository.getStringPreference("access_token")
                val lCompanyId = mChangePasswordRepository.getStringPreference("company_uniquepin")
                val changePasswordResponse =
                    mChangePasswordRepository.changePassword(accessToken, lCompanyId, pPasswordModel)
                if (changePasswordResponse != null && changePasswordResponse.isSuccessful) {
                    // If a successful response has no body, the !! throws and the catch below
                    // posts the generic message.
                    val response = changePasswordResponse.body()!!
                    if (response.success) {
                        mFireBaseAnalyticsHelper.logEvent("ChangePassword", "")
                        mSuccessObserver.value = true
                    } else {
                        // A false success flag means the server rejected the change, so its own
                        // errorMessage is shown instead of the generic text.
                        showMessage(response.errorMessage)
                    }
                } else {
                    showMessage(Constants.WENT_WRONG)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showMessage(Constants.WENT_WRONG)
            }
        }
    }

    /**
     * Hides the progress bar before posting the text, so the form is ready for another try. It
     * sets LiveData values directly, so it must run on the main thread.
     */
    fun showMessage(pMessage: String) {
        mShowProgressBarObserver.value = false
        mMessage.value = pMessage
    }
}
