package com.obmelin.yoco.yocoboard

import com.obmelin.yoco.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(lLanding.isFinishing)
        val lNext = shadowOf(lLanding).nextStartedActivity
        assertEquals(LoginPageActivity::class.java.name, lNext.component!!.className)

        val lLogin = Robolectric.buildActivity(LoginPageActivity::class.java, lNext).setup().get()
        assertTrue(lLogin.findViewById<android.view.View>(com.obmelin.yoco.R.id.normal_login_bt).isShown)
    }
}
