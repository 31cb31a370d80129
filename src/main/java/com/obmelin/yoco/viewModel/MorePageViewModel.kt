/*
 * Drives sign-out from the More page. unRegisterDevice checks connectivity, raises the progress
 * dialog and asks FireBaseViewModel, which receives this object as its DeviceStatus, to unregister
 * the device. updatedDeviceStatus then either wipes local data through clearAppData or reports
 * failure. Results reach the UI through three LiveData fields, and showMessage resets the dialog
 * and success flags before it posts text.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.repository.MorePageRepository
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MorePageViewModel(
    val pApplication: Application,
    val pCoroutineScope: CoroutineContext
) : AndroidViewModel(pApplication),DeviceStatus {

    private val TAG = "MorePageViewModel"

    //Instantiating the Repository class
    private val mMoreRepository by lazy { MorePageRepository(pApplication)  }
    /**
     * Receives this view model as its DeviceStatus argument.
     */
    private val mFireBaseViewModel by lazy { FireBaseViewModel(pApplication,pCoroutineScope,this) }
    private val mFireBaseAnalyticsHelper by lazy { FireBaseAnalyticsHelper(pApplication) }
    private val mNetworkManager by lazy { NetworkManager(pApplication) }

    val mShowDialogBox: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val mShowMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val mSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun unRegisterDevice() {
        if (mNetworkManager.isInternetAvailable()) {
            // The dialog is raised before the request, and each failure path lowers it again,
            // either through showMessage or in the false branch of updatedDeviceStatus.
            mShowDialogBox.value = true
            mFireBaseViewModel.unRegisterDevice()
        } else {
            showMessage(Constants.NETWORK_NOT_AVAILABLE)
        }
    }

    override fun updatedDeviceStatus(pDeviceStatus: Boolean) {
        if (pDeviceStatus){
            // A true status starts the local cleanup. False hides the dialog and posts the generic
            // error instead.
            clearAppData()
        }  else {
            mShowDialogBox.value = false
            showMessage(Constants.WENT_WRONG)
        }
    }

    fun clearAppData() {
        viewModelScope.launch(pCoroutineScope) {
            val lAppDetailDeleteCount = mMoreRepository.deleteProjects()
            // Any non-negative count, zero included, is treated as success, so a user with no
            // stored projects still signs out. Only a negative count aborts.
            if (lAppDetailDeleteCount >= 0) {
                if (mMoreRepository.clearPreferenceData()) {
                    mFireBaseAnalyticsHelper.logEvent("SignOut", "")
                    mSuccess.value = true
                    // This flag is written after clearPreferenceData has run in the same
                    // coroutine.
                    putBooleanData("is_new_activity_opened",false)
                    mShowMessage.value = "Logged Out Successfully"
                } else {
                    showMessage(Constants.WENT_WRONG)
                }
            } else {
                showMessage(Constants.WENT_WRONG)
            }
        }
    }

    fun putBooleanData(pKey: String,pValue : Boolean) {
        mMoreRepository.putBooleanData(pKey,pValue)
    }

    /**
     * Dialog and success are set to false before the text, so an observer reacting to the message
     * already sees the failed state.
     */
    fun showMessage(pMessage: String) {
        mShowDialogBox.value = false
        mSuccess.value = false
        mShowMessage.value = pMessage
    }

}
