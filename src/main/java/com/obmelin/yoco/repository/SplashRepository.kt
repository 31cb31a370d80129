/*
 * Wraps a Preference to store and read string values and to read boolean values by key.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference

class SplashRepository(pApplication: Application) {
    /**
     * Created on first access, so constructing this repository does not build Preference.
     */
    private val mPreference by lazy {
        Preference(pApplication)
    }

    fun putPreferenceStringData(pKey: String, pData: String) {
        mPreference.putStringData(pKey, pData)
    }

    fun getPreferenceStringData(pKey: String): String {
        return mPreference.getStringData(pKey)
    }

    fun getPreferenceBooleanData(pKey: String): Boolean {
        return mPreference.getBooleanData(pKey)
    }
}
