/*
 * Checks where SplashActivity sends the user after its one-second delay and what it stores from
 * remote config. routeAfterOneSecond builds a new splash, moves the main looper one second ahead
 * so the delayed work runs, asserts the splash finished and returns the class name of the activity
 * it started. The only routing input set here is the is_new_activity_opened preference.
 */
package com.obmelin.yoco.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun routeAfterOneSecond(): String {
        val lSplash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(lSplash.isFinishing)
        return shadowOf(lSplash).nextStartedActivity.component!!.className
    }

    @Test
    fun signedOutGoesToLoginAndSignedInGoesToHome() {
        // With no preference saved, the splash routes to login.
        assertEquals(LoginActivity::class.java.name, routeAfterOneSecond())

        val lContext = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes at once, so the second splash, built right after, already reads true.
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("is_new_activity_opened", true).commit()
        assertEquals(HomeActivity::class.java.name, routeAfterOneSecond())
    }

    @Test
    fun theRemoteConfigListsAreStoredAsConfigured() {
        routeAfterOneSecond()
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        val lPrefs = lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE)
        // The app's defaults configure both lists empty.
        assertEquals("", lPrefs.getString("android_uxcam_whitelist_accounts", null))
        assertEquals("", lPrefs.getString("android_uxcam_blacklist_accounts", null))
    }
}
