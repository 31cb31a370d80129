package com.obmelin.yoco.yocoboard

import android.content.Context
import android.widget.EditText
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.next
import com.obmelin.yoco.oldLogin
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoursFragmentTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
    }

    @Test
    fun signedInUserClocksInAndOut() {
        val lLogin = oldLogin()
        lLogin.findViewById<EditText>(R.id.email_et).setText(TestServer.EMAIL)
        lLogin.findViewById<EditText>(R.id.password_et).setText(TestServer.PASSWORD)
        lLogin.findViewById<android.view.View>(R.id.normal_login_bt).performClick()
        waitFor { shadowOf(lLogin).peekNextStartedActivity() != null }
        val lHome = next(lLogin, HomePageActivity::class.java)
        val lPrefs = lHome.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        val lFab = lHome.findViewById<android.view.View>(R.id.start_stop_fab)

        lFab.performClick()
        waitFor { lPrefs.getBoolean("is_clockedin", false) }
        assertEquals("CLOCKED_IN", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)

        lFab.performClick()
        waitFor { !lPrefs.getBoolean("is_clockedin", true) }
        assertEquals("CLOCKED_OUT", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)
    }
}
