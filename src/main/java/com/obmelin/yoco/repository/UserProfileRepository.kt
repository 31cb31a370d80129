/*
 * Reads string values from app preferences by key; the Preference helper is created lazily on the
 * first read, not at construction.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference

class UserProfileRepository(pApplication: Application) {

    private val TAG = "UserProfileRepository"
    private val mPreference by lazy { Preference(pApplication) }

    fun getPreferenceData(pKey: String): String? {
        return mPreference.getStringData(pKey)
    }
}
