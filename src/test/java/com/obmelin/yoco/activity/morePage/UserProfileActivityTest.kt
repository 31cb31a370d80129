/*
 * Checks that the profile screen, opened for a signed-in user on a fresh test server, fills its
 * name, email and time zone views from that user, and that its time zone and password tiles each
 * start their own activity.
 */
package com.obmelin.yoco.activity.morePage

import android.view.View
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.signedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {

    @Test
    fun profileShowsTheUserAndItsTilesOpenTimeZoneAndPassword() {
        TestServer.fresh()
        signedIn()
        val lActivity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        assertEquals("Priya Sharma", lActivity.findViewById<TextView>(R.id.profileTv).text.toString())
        assertEquals(TestServer.EMAIL, lActivity.findViewById<TextView>(R.id.aboutTitleTv).text.toString())
        assertEquals("Asia/Kolkata", lActivity.findViewById<TextView>(R.id.timeZoneTv).text.toString())

        // Robolectric's nextStartedActivity takes one intent off the shadow's queue per call, so
        // each click is checked against the intent it started and not an earlier one.
        lActivity.findViewById<View>(R.id.mTimeZoneCV).performClick()
        assertEquals(TimeZoneActivity::class.java.name, shadowOf(lActivity).nextStartedActivity.component!!.className)
        lActivity.findViewById<View>(R.id.mChangePasswordCV).performClick()
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(lActivity).nextStartedActivity.component!!.className)
    }
}
