/*
 * Walks one time-zone change from start to end. It lists and marks zones in TimeZoneActivity, then
 * searches, picks and saves a zone. It then checks the stored preference, the profile screen and
 * how Home shows a running session's start. rows lays out the RecyclerView at a fixed size and
 * reads each row's text and whether its current-zone mark is visible. The profile activity is
 * built before the time-zone screen and resumed afterwards, so its refresh on return can be seen.
 */
package com.obmelin.yoco.activity.morePage

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.shownTexts
import com.obmelin.yoco.signedIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimeZoneActivityTest {

    /** The rows on screen: their text, and whether the current-zone mark shows. */
    private fun rows(pRecycler: RecyclerView): List<Pair<String, Boolean>> {
        // RecyclerView binds rows only during layout; 1080 by 4000 is tall enough here for all ten
        // rows to be bound.
        pRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        pRecycler.layout(0, 0, 1080, 4000)
        return (0 until pRecycler.childCount).map { pRecycler.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.mTimeZone).text.toString() to (it.findViewById<View>(R.id.mCurrentTimeZoneMark).visibility == View.VISIBLE)
        }
    }

    @Test
    fun listsMarksSearchesAndSavesTheZone() {
        TestServer.fresh()
        deviceReady()
        signedIn()
        // Kept as a controller so it can be sent through pause and resume after the save.
        val lProfile = Robolectric.buildActivity(UserProfileActivity::class.java).setup()
        val lActivity = Robolectric.buildActivity(TimeZoneActivity::class.java).setup().get()
        val lRecycler = lActivity.findViewById<RecyclerView>(R.id.mTimeZoneRecycler)
        // The list holds ten zones once loaded.
        waitFor { lRecycler.adapter?.itemCount == 10 }
        // Only the saved zone, Asia/Kolkata, is marked; row text is the region, two spaces, then
        // the zone id.
        assertEquals(listOf("Asia  Asia/Kolkata"), rows(lRecycler).filter { it.second }.map { it.first })

        lActivity.findViewById<View>(R.id.mTimeZoneSearchIv).performClick()
        // Lower-case "tokyo" must still find Asia/Tokyo.
        lActivity.findViewById<EditText>(R.id.mSearchEt).setText("tokyo")
        waitFor { rows(lRecycler).map { it.first } == listOf("Asia  Asia/Tokyo") }
        // Clicking the only filtered row selects it and moves the mark to it.
        lRecycler.getChildAt(0).performClick()
        waitFor { rows(lRecycler) == listOf("Asia  Asia/Tokyo" to true) }
        // Closing the search shows the full list with only the chosen zone ticked.
        lActivity.findViewById<View>(R.id.mSearchCloseIv).performClick()
        // Both must hold: the full list of ten is back, and the mark has moved off Asia/Kolkata.
        waitFor { rows(lRecycler).size == 10 && rows(lRecycler).filter { it.second }.map { it.first } == listOf("Asia  Asia/Tokyo") }
        lActivity.findViewById<View>(R.id.mTimeZoneSaveBt).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Timezone Updated" }
        assertTrue(lActivity.isFinishing)

        val lPrefs = lActivity.getSharedPreferences(lActivity.packageName, Context.MODE_PRIVATE)
        // The chosen zone is saved, and the user's email is still stored.
        assertEquals("Asia/Tokyo", lPrefs.getString("timezone_id", ""))
        assertEquals(TestServer.EMAIL, lPrefs.getString("user_email", ""))
        // Back on the profile, it shows the new zone.
        lProfile.pause().stop().restart().start().resume()
        // Gives the profile 100 ms of looper time to refresh before its text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("Asia/Tokyo", lProfile.get().findViewById<TextView>(R.id.timeZoneTv).text.toString())
        // The Hours tab shows a running session's start in the new zone.
        val lInTime = System.currentTimeMillis() - 60_000
        // Clocked in one minute ago, after the zone change.
        TestServer.server.clockIn(TestServer.EMAIL, "p-1", lInTime)
        val lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        networkUp()
        // The expected start time is formatted in Tokyo time as "hh:mm a" in English, for example
        // 09:05 PM; startsWith is used because the row's text goes on after the time.
        val lShown = SimpleDateFormat("hh:mm a", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(lInTime)
        waitFor { shownTexts(lHome).any { it.startsWith(lShown) } }
    }
}
