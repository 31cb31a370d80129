package com.obmelin.yoco.fragment

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.activity.morePage.FeedBackActivity
import com.obmelin.yoco.activity.morePage.UserProfileActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signedIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        val lFragment = lHome.supportFragmentManager.findFragmentByTag("MoreFragment")!!
        waitFor { lFragment.isVisible }
        val lMore = lFragment.requireView()
        assertEquals("3.1.0_20240520", lMore.findViewById<TextView>(R.id.yocoVersionTv).text.toString())

        lMore.findViewById<android.view.View>(R.id.profileCV).performClick()
        assertEquals(UserProfileActivity::class.java.name, shadowOf(lHome).nextStartedActivity.component!!.className)
        lMore.findViewById<android.view.View>(R.id.mFeedBackCV).performClick()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(lHome).nextStartedActivity.component!!.className)

        lMore.findViewById<android.view.View>(R.id.mShareAppCV).performClick()
        val lChooser = shadowOf(lHome).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, lChooser.action)
        @Suppress("DEPRECATION")
        val lShare = lChooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(lHome.getString(R.string.share_app), lShare.getStringExtra(Intent.EXTRA_TEXT))

        lMore.findViewById<android.view.View>(R.id.mRateUsCV).performClick()
        val lRate = shadowOf(lHome).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, lRate.action)
        assertEquals(Uri.parse(lHome.getString(R.string.rate_app)), lRate.data)
    }
}
