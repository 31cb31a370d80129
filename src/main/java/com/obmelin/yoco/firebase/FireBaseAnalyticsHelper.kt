/*
 * Wraps Firebase Analytics and Crashlytics for the app. logEvent sends an event under the caller's
 * name with a bundle holding one user id, and the companion's constants supply event names and
 * keys. logUserInfo can be called without an instance: it reads stored preferences and tags
 * Crashlytics reports with the user's id, name and email.
 */
package com.obmelin.yoco.firebase

import android.app.Application
import android.os.Bundle
import com.obmelin.yoco.Util.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FireBaseAnalyticsHelper(pApplication: Application) {

    val mFireBaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(pApplication)

    companion object {

        const val SIGN_IN = "SignIn"

        const val USER_EMAIL = "EmailId"
        const val USER_NAME = "Name"

        const val SIGN_OUT = "SignOut"
        const val SIGN_UP = "SignUp"

        const val CHANGE_PASSWORD = "ChangePassword"

        const val CLOCK_IN = "ClockIn"
        const val CLOCK_OUT = "ClockOut"

        const val TASK_UPDATE = "TaskUpdate"

        const val FEEDBACK = "Feedback "

        const val TIME_ZONE_UPDATE = "TimezoneUpdate"


        fun logUserInfo(pApplication: Application) {
            val lPreference = Preference(pApplication)
            // The "is_new_activity_opened" flag serves as the logged-in test; when it is false,
            // nothing is set and Crashlytics keeps any identity it already held.
            val lIsLoggedIn = lPreference.getBooleanData("is_new_activity_opened")
            val lCrashlytics = FirebaseCrashlytics.getInstance()
            if(lIsLoggedIn){
                lCrashlytics.setUserId(lPreference.getStringData("user_id"))
                lCrashlytics.setCustomKey(USER_NAME, lPreference.getStringData("user_name"))
                lCrashlytics.setCustomKey(USER_EMAIL, lPreference.getStringData("user_email"))
            }
        }
    }

    fun logEvent(pEventName: String, pUserId: String) {
        val lBundle = Bundle()
        // Every event stores the id under the "SignIn" key, whatever its name, so
        // logEvent(CLOCK_OUT, id) also carries a SignIn parameter.
        lBundle.putString(SIGN_IN, pUserId)
        mFireBaseAnalytics.logEvent(pEventName, lBundle)
    }

}
