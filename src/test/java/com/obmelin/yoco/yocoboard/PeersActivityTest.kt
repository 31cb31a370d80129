/*
 * Checks how PeersActivity lists colleagues who are clocked in. peers() reaches the screen the way
 * a user does: through the login, Home's More tab and the Peers entry. The refresh test instead
 * builds PeersActivity directly, after writing an access token and a company pin into
 * yoco_prefences. The first test changes the phone's zone to check the day label. The second holds
 * each fetch in a list, so the test decides when the fetch runs and when its result reaches the
 * screen.
 */
package com.obmelin.yoco.yocoboard

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PeersActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
    }

    /** Signs the seeded user in on the older version's login and opens Peers from its More tab. */
    private fun peers(): PeersActivity {
        val lLogin = oldLogin()
        lLogin.findViewById<EditText>(R.id.email_et).setText(TestServer.EMAIL)
        lLogin.findViewById<EditText>(R.id.password_et).setText(TestServer.PASSWORD)
        lLogin.findViewById<View>(R.id.normal_login_bt).performClick()
        waitFor { shadowOf(lLogin).peekNextStartedActivity() != null }
        val lHome = next(lLogin, HomePageActivity::class.java)
        lHome.findViewById<View>(R.id.more_tab).performClick()
        lHome.findViewById<View>(R.id.peers_tv).performClick()
        return next(lHome, PeersActivity::class.java)
    }

    @Test
    fun aColleaguesClockInIsLabelledByTheAccountsDayOnAPhoneInAnotherZone() {
        val lPhoneZone = TimeZone.getDefault()
        // New York is set as the phone's zone so that its midnight differs from the account's
        // Kolkata midnight. The finally block restores the previous default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val lZone = ZoneId.of("Asia/Kolkata")
            // Start of today in the account zone; the next line computes the start of today in the
            // phone's zone.
            val lMidnight = LocalDate.now(lZone).atStartOfDay(lZone).toInstant().toEpochMilli()
            val lPhoneMidnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // A minute after the earlier of the two midnights: today in one zone, yesterday in the other.
            val lIn = minOf(lMidnight, lPhoneMidnight) + 60_000
            // Clocks a colleague in at lIn on TestServer.
            TestServer.server.clockIn("ravi@example.com", "p-1", lIn)
            // The expected time is formatted in the account zone, not in the phone's zone.
            val lTime = DateTimeFormatter.ofPattern("h:mm:ss a", Locale.ENGLISH).withZone(lZone).format(Instant.ofEpochMilli(lIn))

            val lList = peers().findViewById<RecyclerView>(R.id.peers_rv)
            waitFor { lList.adapter?.itemCount == 1 }
            // The RecyclerView is measured and laid out by hand so that it creates its child rows;
            // otherwise getChildAt(0) would find no row.
            lList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            lList.layout(0, 0, 1000, 2000)
            val lRow = lList.getChildAt(0)
            assertEquals("Ravi Kumar", lRow.findViewById<TextView>(R.id.peers_name_tv).text.toString())
            // If lIn is at or after the Kolkata midnight, the clock-in falls on the account's
            // today and only the time is shown. Otherwise it falls on the account's yesterday and
            // gets the Yesterday prefix, whatever day the phone's zone puts it on.
            assertEquals(if (lIn >= lMidnight) lTime else "Yesterday at $lTime", lRow.findViewById<TextView>(R.id.peers_clock_in_tv).text.toString())
        } finally {
            TimeZone.setDefault(lPhoneZone)
        }
    }

    @Test
    fun aRefreshChangesTheListOnlyWhenTheScreenTakesTheFetchedPage() {
        val lNow = System.currentTimeMillis()
        // Two colleagues clocked in one hour and half an hour before now.
        TestServer.server.clockIn("ravi@example.com", "p-1", lNow - 3_600_000)
        TestServer.server.clockIn("maria@example.com", "p-2", lNow - 1_800_000)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1").commit()
        // each fetch runs on a thread of its own when the test lets it
        val lFetches = mutableListOf<Runnable>()
        ShadowPausedAsyncTask.overrideExecutor { lFetches.add(it) }
        // Runs the oldest held task on a new thread and joins it. The network work therefore
        // happens off the main thread and is finished on return, while its main-thread result
        // stays queued until the looper is idled.
        fun fetch() = thread { lFetches.removeAt(0).run() }.join()

        val lPeers = Robolectric.buildActivity(PeersActivity::class.java).setup().get()
        val lList = lPeers.findViewById<RecyclerView>(R.id.peers_rv)
        // This is the fetch the activity started during setup.
        fetch()
        ShadowLooper.idleMainLooper()
        assertEquals(2, lList.adapter!!.itemCount)

        // After one colleague clocks out, the server's list holds only one.
        TestServer.server.clockOut("maria@example.com", lNow)
        lPeers.FetchPeersAsyncTask().execute("acc-1") // as pull-to-refresh starts it
        fetch()
        // The fetch has finished but the looper has not run, so the adapter still holds two rows.
        // The fetched page replaces the list only when its result is delivered on the main thread.
        assertEquals(2, lList.adapter!!.itemCount)
        ShadowLooper.idleMainLooper()
        assertEquals(1, lList.adapter!!.itemCount)
    }
}
