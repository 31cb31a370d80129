/*
 * Covers the More tab of HomeActivity. Its tiles start the profile, feedback, share and rate
 * screens, and both a deleteAccount push and a confirmed Log out end on LoginActivity. Started
 * activities are read from the Home shadow with nextStartedActivity, which removes one intent per
 * call, so each tap is followed by its own read. endsOnLogin checks the whole sign-out together:
 * the toast, the finishing Home, no devices left on the server, the removed token and flag in
 * SharedPreferences, and an empty project table in Room.
 */
package com.obmelin.yoco.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.MessagingStandIn
import com.google.firebase.messaging.RemoteMessage
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.activity.LoginActivity
import com.obmelin.yoco.activity.SplashActivity
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.activity.morePage.FeedBackActivity
import com.obmelin.yoco.activity.morePage.UserProfileActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signIn
import com.obmelin.yoco.signedIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    @Test
    fun tilesShareRateAndTheVersion() {
        TestServer.fresh()
        deviceReady()
        signedIn()
        val lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        networkUp()
        lHome.findViewById<android.view.View>(R.id.bottom_nav_more).performClick()
        // The fragment is found by the tag Home gives the More tab; waitFor then holds until it is
        // visible.
        val lFragment = lHome.supportFragmentManager.findFragmentByTag("MoreFragment")!!
        waitFor { lFragment.isVisible }
        val lMore = lFragment.requireView()
        assertEquals("3.1.0_20240520", lMore.findViewById<TextView>(R.id.yocoVersionTv).text.toString())

        lMore.findViewById<android.view.View>(R.id.profileCV).performClick()
        assertEquals(UserProfileActivity::class.java.name, shadowOf(lHome).nextStartedActivity.component!!.className)
        lMore.findViewById<android.view.View>(R.id.mFeedBackCV).performClick()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(lHome).nextStartedActivity.component!!.className)

        lMore.findViewById<android.view.View>(R.id.mShareAppCV).performClick()
        // Share wraps its intent in a chooser, and the actual share intent travels in
        // EXTRA_INTENT.
        val lChooser = shadowOf(lHome).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, lChooser.action)
        // The typed getParcelableExtra overload needs API 33, so the older form is used with its
        // deprecation warning suppressed.
        @Suppress("DEPRECATION")
        val lShare = lChooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(lHome.getString(R.string.share_app), lShare.getStringExtra(Intent.EXTRA_TEXT))

        lMore.findViewById<android.view.View>(R.id.mRateUsCV).performClick()
        val lRate = shadowOf(lHome).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, lRate.action)
        // Rate opens the rate_app string as a VIEW URI.
        assertEquals(Uri.parse(lHome.getString(R.string.rate_app)), lRate.data)
    }

    @Test
    fun aDeleteAccountPushAndLogOutBothEndOnLogin() {
        TestServer.fresh()
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        val lPrefs = lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE)
        fun endsOnLogin(pHome: HomeActivity, pToast: String) {
            // The wait polls the queue until LoginActivity appears, skipping any other intents
            // started before it.
            waitFor { shadowOf(pHome).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
            assertEquals(pToast, ShadowToast.getTextOfLatestToast())
            assertTrue(pHome.isFinishing)
            assertEquals(emptyMap<String, String>(), TestServer.server.devices(TestServer.EMAIL))
            assertFalse(lPrefs.contains("access_token"))
            // The true default means the check passes only if the flag is stored as false.
            assertFalse(lPrefs.getBoolean("is_new_activity_opened", true))
            val lDao = YocoRoomDB.getDatabase(lContext).projectDao()
            // The count runs on its own thread because Room refuses main-thread queries by
            // default; zero means the projects were cleared.
            assertEquals(0, Executors.newSingleThreadExecutor().submit<Int> { lDao.getActiveProject().size }.get())
        }
        signIn()
        var lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The push alone, with no tap, has to lead to Login.
        MessagingStandIn.deliver(lContext, RemoteMessage(mapOf("notify" to "deleteAccount")))
        endsOnLogin(lHome, "Sorry Your Account Has been Deleted")

        // Signed in again, the user stays until Log out is confirmed.
        signIn()
        lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        networkUp()
        lHome.findViewById<android.view.View>(R.id.bottom_nav_more).performClick()
        lHome.findViewById<android.view.View>(R.id.mLogOutCV).performClick()
        val lDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(lHome.getString(R.string.logout_title), shadowOf(lDialog).title)
        // One device is still registered while the dialog is open, so the empty map checked
        // afterwards is the work of Log out.
        assertEquals(1, TestServer.server.devices(TestServer.EMAIL).size)
        lDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        endsOnLogin(lHome, "Logged Out Successfully")

        // A restart opens Login.
        val lSplash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One second of main-looper time lets Splash run its posted work and start its next
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(lSplash).nextStartedActivity.component!!.className)
    }
}
