/*
 * Signs a user in either with a Google account or with email and password, then runs a fixed chain
 * of steps: get an OAuth token, store it, fetch and store user details, fetch and store account
 * details, fetch and store projects, and finally register the device. Each step launches its own
 * coroutine on pDispatcher inside viewModelScope and calls the next step only when its response
 * succeeds. Any failure ends the chain through showMessage. The UI observes three LiveData values:
 * a progress flag, a toast text and a success flag. The last of these is set only when
 * FireBaseViewModel reports back through the DeviceStatus callback.
 */
package com.obmelin.yoco.viewModel

import android.accounts.AccountManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.helper.CommonHelper
import com.obmelin.yoco.repository.EntryRepository
import com.obmelin.yoco.repository.LoginRepository
import com.synorix.api.model.oauth.OauthAccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Implements DeviceStatus so that it can pass itself to FireBaseViewModel and receive the device
 * registration result that ends the login chain.
 */
class LoginViewModel(private val pApplication: Application, private val pDispatcher: CoroutineContext) : AndroidViewModel(pApplication), DeviceStatus {

    private val TAG = "LoginViewModel"

    /**
     * Set only in updatedDeviceStatus, and there with value rather than postValue, so that
     * callback must arrive on the main thread.
     */
    val mIsSuccessFull by lazy {
        MutableLiveData<Boolean>()
    }

    val mShowProgressBar by lazy {
        MutableLiveData<Boolean>()
    }

    val mToastMessage by lazy {
        MutableLiveData<String>()
    }

    private val mFireBaseAnalytics by lazy {
        FireBaseAnalyticsHelper(pApplication)
    }

    private val mFireBaseViewModel by lazy {
        // Passes this view model as the DeviceStatus listener, which is how registerDevice reports
        // its outcome back here.
        FireBaseViewModel(pApplication, pDispatcher, this@LoginViewModel)
    }

    private val mLoginRepository by lazy {
        LoginRepository(pApplication)
    }

    private val mEntryRepository by lazy {
        EntryRepository(pApplication)
    }

    // Returns the launched Job on a valid account, Unit otherwise
    fun googleLoginAuthentication(pData: Task<GoogleSignInAccount>): Any = try {
        // getResult throws ApiException when the sign-in task failed. The catch below then only
        // hides the progress bar and logs the error, with no toast shown.
        val account = pData.getResult(ApiException::class.java)
        account?.let {
            mShowProgressBar.postValue(true)
            viewModelScope.launch(pDispatcher) {
                val manager = AccountManager.get(pApplication)
                if (manager == null) {
                    mShowProgressBar.postValue(false)
                    showMessage("Something went wrong !!!")
                    return@launch
                }
                // The access token for the signed-in Google account is fetched through the
                // AccountManager. An empty token is treated as failure and ends the chain before
                // any server exchange.
                val token = mEntryRepository.getGoogleAccountAccessToken(it, manager)
                try {
                    if (token.isEmpty()) {
                        mShowProgressBar.postValue(false)
                        showMessage("Something went wrong !!!")
                        return@launch
                    }
                    // The Google token is exchanged for this service's own OAuth token, which then
                    // enters the same path as the email login.
                    val oauthAccessToken = mEntryRepository.getFullAccessToken(token)
                    getTokenDetails(oauthAccessToken)
                } catch (e: Exception) {
                    mShowProgressBar.postValue(false)
                    showMessage("Please Enter Valid Email and Password")
                }
            }
        } ?: run {
            mShowProgressBar.postValue(false)
            showMessage("Something went wrong !!!")
        }
    } catch (e: ApiException) {
        mShowProgressBar.postValue(false)
        e.printStackTrace()
    } catch (e: IOException) {
        mShowProgressBar.postValue(false)
        e.printStackTrace()
    }  catch(e : NullPointerException) {
        showMessage("Something went wrong !!!")
        e.printStackTrace()
    }

    fun normalLoginAuthentication(pEmail: String, pPassword: String) {
        // The checks run in order and only the first failure is posted. For example, empty email
        // and empty password post only EMPTY_EMAIL. None of these branches touch the progress bar.
        if (pEmail.isEmpty()) {
            mToastMessage.postValue(Constants.EMPTY_EMAIL)
        } else if (pPassword.isEmpty()) {
            mToastMessage.postValue(Constants.EMPTY_PASSWORD)
        } else if (!CommonHelper().isValidEmail(pEmail)) {
            mToastMessage.postValue(Constants.NOT_VALID_EMAIL)
        } else {
            viewModelScope.launch(pDispatcher) {
                try {
                    mShowProgressBar.postValue(true)
                    val accessToken = mLoginRepository.getNormalLoginAccessToken(pEmail, pPassword)
                    getTokenDetails(accessToken)
                } catch (e: Exception) {
                    // An IOException is reported as bad credentials. Any other exception gets the
                    // generic message and is logged.
                    if (e is IOException) {
                        showMessage("Please Enter Valid Email and Password")
                    } else {
                        showMessage("Something went wrong !!!")
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Proceeds only when both the access token and the refresh token are non-empty. The token is
     * stored and a SignIn analytics event is logged before user details are requested. If either
     * token is empty, the method returns without posting anything.
     */
    fun getTokenDetails(pOauthAccessToken: OauthAccessToken) {
        try {
            pOauthAccessToken.let {
                if (it.accessToken.isNotEmpty() && it.refreshToken.isNotEmpty()) {
                    mEntryRepository.parseOauthAccessToken(it)
                    mFireBaseAnalytics.logEvent("SignIn", "")
                    getUserDetailResponse(pOauthAccessToken)
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

    }

    /**
     * Requires a non-empty access token. The step counts as a success only when the response is
     * non-null, isSuccessful is true and the body is non-null. The details are stored before
     * moving on to account details.
     */
    fun getUserDetailResponse(pOauthAccessToken: OauthAccessToken) {
        pOauthAccessToken.let {
            if (it.accessToken.isNotEmpty()) {
                try {
                    viewModelScope.launch(pDispatcher) {
                        val response = mLoginRepository.getUserDetails(pOauthAccessToken.accessToken)
                        val apiData = response?.body()
                        if (response != null && response.isSuccessful && response.body() != null) {
                            apiData?.let {
                                mLoginRepository.putUserDetails(it)
                                getAccountDetailResponse(pOauthAccessToken)
                            } ?: run {
                                showMessage("Something went wrong !!!")
                            }
                        } else {
                            showMessage("Something went wrong !!!")
                        }
                    }
                } catch (e: Exception) {
                    showMessage("Something went wrong !!!")
                }
            }
        }
    }

    fun getAccountDetailResponse(pOauthAccessToken: OauthAccessToken) {
        pOauthAccessToken.let {
            if (it.accessToken.isNotEmpty()) {
                viewModelScope.launch(pDispatcher) {
                    // The stored company pin is read before the request and passed as is, even
                    // when it is null.
                    val companyUniquePin = mLoginRepository.getStringData("company_uniquepin")
                    try {
                        val response = mLoginRepository.getAccountDetails(pOauthAccessToken.accessToken, companyUniquePin)
                        if (response != null) {
                            val apiData = response.body()
                            if (apiData != null && response.isSuccessful && response.body() != null) {
                                apiData.let {
                                    mLoginRepository.putAccountDetails(it)
                                    getProjectDetail(pOauthAccessToken)
                                }
                            } else {
                                // When the call fails, the server's errorMessage from the body is
                                // preferred and the generic text is the fallback.
                                showMessage(apiData?.errorMessage ?: "Something went wrong !!!")
                            }
                        } else {
                            showMessage("Something went wrong !!!")
                        }
                    } catch (e: Exception) {
                        // Any exception from the request or from storing the result is shown as a
                        // deleted-account message.
                        showMessage("This account has been deleted")
                    }
                }
            }
        }
    }

    fun getProjectDetail(pOauthAccessToken: OauthAccessToken) {
        viewModelScope.launch(pDispatcher) {
            val companyUniquePin = mLoginRepository.getStringData("company_uniquepin")
            val type = mLoginRepository.getStringData("type")
            // A null or blank pin ends the chain here, because the project request needs it.
            if (companyUniquePin != null && !companyUniquePin.isNullOrBlank()) {
                val response = mLoginRepository.getProjectDetail(pOauthAccessToken.accessToken, companyUniquePin, type)
                // The server time is requested after the project call whatever that call returned.
                mEntryRepository.getUserServerTime()
                if (response == null) {
                    showMessage("Something went wrong !!!")
                } else {
                    response.let {
                        val apiData = response.body()
                        if (apiData != null && response.isSuccessful && response.body() != null) {
                            // An empty project list skips the insert, but device registration
                            // still follows on a successful response.
                            if (apiData.data.project.isNotEmpty()) {
                                val projectList = mLoginRepository.getProjectList(apiData)
                                mLoginRepository.insertProjectDetails(projectList)
                            }
                            // The chain continues asynchronously from here. Its result comes back
                            // through updatedDeviceStatus.
                            registerDevice()
                        } else {
                            showMessage(apiData?.errorMessage ?: "Something went wrong !!!")
                        }
                    }
                }
            } else {
                showMessage("Something went wrong !!!")
                return@launch
            }
        }
    }

    fun registerDevice() {
        mFireBaseViewModel.registerDevice()
    }

    /**
     * On success, a flag is stored, the success flag is set, user info is logged to analytics and
     * a success toast is shown. On failure, the success flag is set to false and a generic toast
     * is shown.
     */
    override fun updatedDeviceStatus(pDeviceStatus: Boolean) {
        if (pDeviceStatus) {
            mLoginRepository.putBooleanData("is_new_activity_opened", true)
            mIsSuccessFull.value = true
            FireBaseAnalyticsHelper.logUserInfo(pApplication)
            showMessage("Login  Success")
        } else {
            mIsSuccessFull.value = false
            showMessage("Something went wrong !!!")
        }
    }

    /**
     * Every message also hides the progress bar, so this is the common endpoint of each failure
     * branch and of the final success.
     */
    fun showMessage(pErrorMessage: String) {
        mShowProgressBar.postValue(false)
        mToastMessage.postValue(pErrorMessage)
    }
}
