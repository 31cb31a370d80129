/*
 * Starts LandingPageActivity directly and checks where its splash sends the user. A signed-out
 * user is routed to LoginPageActivity and no UXCam session starts. When a stored sign-in needs a
 * token refresh, the test holds that refresh back; Home still opens once the refresh has run and
 * failed.
 */
package com.obmelin.yoco.yocoboard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.TestServer
import com.uxcam.UXCam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.TimeUnit

/**
 * The older Java version, started directly: its splash routes a signed-out user to its login.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPageActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
    }

    @Test
    fun signedOutLandsOnLogin() {
        val lLanding = Robolectric.buildActivity(LandingPageActivity::class.java).setup().get()
        // Advances the main looper by one second, so the splash delay elapses before the activity
        // is expected to be finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(lLanding.isFinishing)
        val lNext = shadowOf(lLanding).nextStartedActivity
        assertEquals(LoginPageActivity::class.java.name, lNext.component!!.className)

        val lLogin = Robolectric.buildActivity(LoginPageActivity::class.java, lNext).setup().get()
        assertTrue(lLogin.findViewById<android.view.View>(com.obmelin.yoco.R.id.normal_login_bt).isShown)
    }

    @Test
    fun signedOutIsNotRecorded() {
        // Clears session state left by earlier tests, so isSessionRunning reflects only this
        // launch.
        UXCam.reset()
        Robolectric.buildActivity(LandingPageActivity::class.java).setup()
        assertFalse(UXCam.isSessionRunning())
    }

    @Test
    fun aRefreshThatFailsAfterTheSplashSecondStillOpensHome() {
        val lRefresh = mutableListOf<Runnable>()
        // Background tasks are collected in a list instead of being run, so the token refresh
        // waits until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor { lRefresh.add(it) }
        // Marks the user as signed in with a token expiry of 0, which is already past, so the
        // landing screen must refresh the token. The refresh token is one the server does not
        // know.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE).edit()
            .putInt("app_version_code", 12).putBoolean("is_loggedin", true)
            .putLong("token_expiry_time", 0).putString("refresh_token", "rt-unknown").commit()
        val lLanding = Robolectric.buildActivity(LandingPageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After the splash second, nothing has started yet because the refresh is still being
        // held.
        assertNull(shadowOf(lLanding).peekNextStartedActivity())

        // Runs the held refresh, then idles the looper so its result reaches the main thread. Home
        // must still be started even though the refresh failed.
        lRefresh.forEach { it.run() }
        ShadowLooper.idleMainLooper()
        assertEquals(HomePageActivity::class.java.name, shadowOf(lLanding).nextStartedActivity?.component?.className)
    }
}
