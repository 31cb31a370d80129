/*
 * Reads UXCam whitelist and blacklist strings from Firebase Remote Config, saves them in
 * preferences through SplashRepository, and uses them to decide whether session recording runs for
 * the stored company pin. updateRemoteConfig starts the chain: its callback stores both lists and
 * passes them to uxCam, which computes a tracking flag and hands it to registerUxCam. That method
 * either starts UXCam and attaches user details read from preferences, or cancels the current
 * session.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FirebaseRemoteConfigHelper
import com.obmelin.yoco.repository.SplashRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.uxcam.UXCam
import kotlinx.coroutines.Dispatchers

class SplashViewModel(pApplication: Application) : ViewModel(), DeviceStatus {

    private val TAG = "SplashViewModel"
    /**
     * When this marker appears in a list, that list applies to every account.
     */
    private val ALL_ACCOUNT = "all-accounts"
    private val LIVE = "Live"

    private val mSplashRepository: SplashRepository by lazy {
        SplashRepository(pApplication)
    }

    private val mFirebaseRemoteConfigHelper: FirebaseRemoteConfigHelper by lazy {
        FirebaseRemoteConfigHelper(pApplication)
    }

    /**
     * Passes this view model as the DeviceStatus receiver for the Firebase view model it creates.
     */
    val mFireBaseViewModel by lazy {
        FireBaseViewModel(pApplication, Dispatchers.Main, this)
    }


    override fun updatedDeviceStatus(pDeviceStatus: Boolean) {

    }

    /** Update Remote Config detail and store whitelist and blacklist accounts */
    fun updateRemoteConfig() {
        mFirebaseRemoteConfigHelper.getRemoteConfigDetails(object :
            FirebaseRemoteConfigHelper.FirebaseRemoteConfigCallBack {
            override fun onInfoFetched(pData: Map<String, FirebaseRemoteConfigValue>) {
                // A missing key makes asString() return null, and toString() then turns it into
                // the text "null", which is stored and compared as is.
                val whiteList =
                    pData[FirebaseRemoteConfigHelper.WHITELISTED_ACCOUNTS]?.asString().toString()
                mSplashRepository.putPreferenceStringData(
                    "android_uxcam_whitelist_accounts",
                    whiteList
                )
                val blackList =
                    pData[FirebaseRemoteConfigHelper.BLACKLISTED_ACCOUNTS]?.asString().toString()
                mSplashRepository.putPreferenceStringData(
                    "android_uxcam_blacklist_accounts",
                    blackList
                )
                // The freshly fetched strings are used directly rather than being read back from
                // preferences.
                uxCam(whiteList, blackList)
            }
        })
    }

    /** Initialize UXCam for when account exits in white/black list */
    fun uxCam(pWhiteListedAccount: String, pBlackListedAccount: String) {
        val displayName = mSplashRepository.getPreferenceStringData("company_uniquepin")
        // Matching is a substring test on the raw list text, so a pin also matches when it appears
        // inside a longer entry.
        val isExistBlackListed = pBlackListedAccount.contains(displayName)
        val isExistWhiteListed = pWhiteListedAccount.contains(displayName)
        // The blacklist marker is checked first, so it wins when both lists contain it. Example:
        // blacklist "all-accounts" and whitelist "p1" with pin p1 gives true. Whitelist
        // "all-accounts" and blacklist "q9" with pin p1 also gives true, because p1 is not
        // blacklisted.
        val isActiveTracking = when {
            pBlackListedAccount.contains(ALL_ACCOUNT) -> isExistWhiteListed
            pWhiteListedAccount.contains(ALL_ACCOUNT) -> !isExistBlackListed
            else -> isExistWhiteListed
        }
        registerUxCam(isActiveTracking)
    }

    /** Register with UX cam with API key or cancel current session based on boolean status */
    fun registerUxCam(pIsWhiteListed: Boolean) {
        // A false flag cancels any session UXCam is already recording.
        if (pIsWhiteListed) {
            try {
                // Outside LIVE mode nothing is started, even when tracking is allowed.
                if (Constants.MODE == LIVE) {
                    UXCam.startWithKey(Constants.UXCAM_KEY)
                    // User identity and properties are attached only when this flag is set;
                    // otherwise UXCam starts without them.
                    if (mSplashRepository.getPreferenceBooleanData("is_new_activity_opened")) {
                        UXCam.setUserIdentity(
                            mSplashRepository.getPreferenceStringData(
                                "user_id"
                            )
                        )
                        UXCam.setUserProperty(
                            "user_id",
                            mSplashRepository.getPreferenceStringData("user_id")
                        )
                        UXCam.setUserProperty(
                            "user_email",
                            mSplashRepository.getPreferenceStringData(
                                "user_email"
                            )
                        )
                        UXCam.setUserProperty(
                            "user_name",
                            mSplashRepository.getPreferenceStringData(
                                "user_name"
                            )
                        )
                        UXCam.setUserProperty(
                            "user_image_url",
                            mSplashRepository.getPreferenceStringData(
                                "user_image_url"
                            )
                        )
                        UXCam.setUserProperty(
                            "company_uniquepin",
                            mSplashRepository.getPreferenceStringData(
                                "company_uniquepin"
                            )
                        )
                        UXCam.setUserProperty(
                            "company_display_name",
                            mSplashRepository.getPreferenceStringData(
                                "company_display_name"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the UXCam calls is printed and swallowed, and nothing retries
                // the start.
                e.printStackTrace()
            }
        } else {
            UXCam.cancelCurrentSession()
        }
    }

    /** Retrieve Preference Boolean data */
    fun getBooleanData(pKey: String): Boolean {
        return mSplashRepository.getPreferenceBooleanData(pKey)
    }
}
