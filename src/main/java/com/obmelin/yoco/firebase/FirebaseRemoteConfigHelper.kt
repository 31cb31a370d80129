/*
 * Sets up Remote Config on a Firebase app initialised from the given application, with a one-hour
 * fetch interval and defaults from an XML resource. Callers then call getRemoteConfigDetails,
 * which fetches and activates values and passes every key and value to the callback. The companion
 * keys name the account whitelist and blacklist entries.
 */
package com.obmelin.yoco.firebase

import android.app.Application
import com.obmelin.yoco.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

class FirebaseRemoteConfigHelper(pApplication: Application) {

    private val mRemoteConfig: FirebaseRemoteConfig
    private val TAG = "FirebaseRemoteConfigHelper"

    companion object {
        var WHITELISTED_ACCOUNTS = "android_uxcam_whitelist_accounts"
        var BLACKLISTED_ACCOUNTS = "android_uxcam_blacklist_accounts"
    }

    init {
        val lFirebase = FirebaseApp.initializeApp(pApplication)
        // If initializeApp returns null, the !! throws here and the helper cannot be built.
        mRemoteConfig = FirebaseRemoteConfig.getInstance(lFirebase!!)

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        mRemoteConfig.setConfigSettingsAsync(configSettings)
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        mRemoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun getRemoteConfigDetails(pCallBack: FirebaseRemoteConfigCallBack) {
        mRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                try {
                    val lData = mRemoteConfig.getAll()
                    pCallBack.onInfoFetched(lData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    interface FirebaseRemoteConfigCallBack {
        fun onInfoFetched(pData: Map<String, FirebaseRemoteConfigValue>)
    }
}
