/*
 * Drives HomePageActivity through a signed-in session against TestServer. Before each test, setUp
 * resets the server and the device state. Each test signs the seeded user in through oldLogin()
 * and starts Home with the intent that login launched. The tests tap the clock fab, the Reports
 * tab, the More tab and the log-out controls. They check the result in the "yoco_prefences"
 * preferences, in the entries TestServer stores, or in the rows reportRows reads from each week
 * page. Many checks poll with waitFor because the work under test finishes asynchronously.
 */
package com.obmelin.yoco.yocoboard

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.database.ProjectTable
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment
import com.obmelin.yoco.oldLogin
import com.obmelin.yoco.reportRows
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HoursFragmentTest {

    /**
     * Runs before every test, so each one starts against a freshly reset TestServer and device
     * state.
     */
    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
    }

    /** Signs the seeded user in on the older version's login; its Home starts. */
    private fun home(): HomePageActivity = Robolectric.buildActivity(HomePageActivity::class.java, signedInHome()).setup().get()

    /** Signs the seeded user in on the older version's login; the intent it starts Home with. */
    private fun signedInHome(): Intent {
        val lLogin = oldLogin()
        lLogin.findViewById<EditText>(R.id.email_et).setText(TestServer.EMAIL)
        lLogin.findViewById<EditText>(R.id.password_et).setText(TestServer.PASSWORD)
        lLogin.findViewById<android.view.View>(R.id.normal_login_bt).performClick()
        // The sign-in finishes asynchronously, so this polls until the login has started its next
        // activity. Reading nextStartedActivity at once could return null.
        waitFor { shadowOf(lLogin).peekNextStartedActivity() != null }
        val lIntent = shadowOf(lLogin).nextStartedActivity
        // Fails here if the login started any activity other than HomePageActivity.
        assertEquals(HomePageActivity::class.java.name, lIntent.component!!.className)
        return lIntent
    }

    @Test
    fun signedInUserClocksInAndOut() {
        val lHome = home()
        val lPrefs = lHome.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        val lFab = lHome.findViewById<android.view.View>(R.id.start_stop_fab)

        lFab.performClick()
        // The first tap clocks in. The test waits for the preference flag to flip, then requires,
        // through single(), exactly one server entry whose status is CLOCKED_IN.
        waitFor { lPrefs.getBoolean("is_clockedin", false) }
        assertEquals("CLOCKED_IN", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)

        // The second tap on the same fab clocks out. Because single() is used again, the clock-out
        // must update the existing entry rather than add a second one.
        lFab.performClick()
        waitFor { !lPrefs.getBoolean("is_clockedin", true) }
        assertEquals("CLOCKED_OUT", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)
    }

    @Test
    fun clockInWhoseTokenTheServerNoLongerTakesIsShownOnceTheRetryAnswers() {
        val lHome = home()
        val lPrefs = lHome.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        // Every issued access token is expired before the tap, so the clock-in's first request is
        // refused. The test passes only if a retry still leaves the entry CLOCKED_IN.
        TestServer.server.expireAccessTokens()

        lHome.findViewById<android.view.View>(R.id.start_stop_fab).performClick()
        waitFor { lPrefs.getBoolean("is_clockedin", false) }
        assertEquals("CLOCKED_IN", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)
    }

    /** Opens Reports and waits until This Week and Last Week are listed; their pages. */
    private fun weekPages(pHome: HomePageActivity): List<View> {
        pHome.findViewById<View>(R.id.reports_tab).performClick()
        // Gathers ReportsDetailFragment pages from the activity's fragments and from one level of
        // their child fragments. They are sorted by their week_report argument, so indexes 0 and 1
        // are the first two pages.
        val lPages = { pHome.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<ReportsDetailFragment>().sortedBy { it.requireArguments().getInt("week_report") } }
        // Waits until there are three pages and until the first two each list more than one row,
        // that is, more than the total row alone.
        waitFor { lPages().size == 3 && lPages().take(2).all { reportRows(it.requireView()).size > 1 } }
        return lPages().take(2).map { it.requireView() }
    }

    private val DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH)

    @Test
    fun reportsListAWeekWithNoSessionsAtZero() {
        // Days are computed in Asia/Kolkata. With the week starting on Monday, lFirst is this
        // week's Monday, or today itself when today is Monday.
        val lToday = LocalDate.now(ZoneId.of("Asia/Kolkata"))
        val lFirst = lToday.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // Builds the rows of a week with no sessions: a 00h 00m total, then each day's date
        // followed by 00h 00m. For two days this gives [00h 00m, d1, 00h 00m, d2, 00h 00m].
        fun zero(pDays: List<LocalDate>) = listOf("00h 00m") + pDays.flatMap { listOf(DAY.format(it), "00h 00m") }

        val lPages = weekPages(home())
        // This week lists the days from today back to lFirst, newest first. Last week lists the
        // seven days before lFirst, also newest first.
        assertEquals(zero(generateSequence(lToday) { it.minusDays(1) }.takeWhile { !it.isBefore(lFirst) }.toList()), reportRows(lPages[0]))
        assertEquals(zero((1L..7L).map { lFirst.minusDays(it) }), reportRows(lPages[1]))
        // Once the rows are shown, both pages must have hidden their progress indicator.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), lPages.map { it.findViewById<View>(R.id.mReportsProgress).visibility })
    }

    @Test
    fun reportsListEachWeeksDaysInTheAccountsZone() {
        val lPhoneZone = TimeZone.getDefault()
        // The JVM default zone is set to UTC so that the phone's day boundaries differ from the
        // account's Kolkata days. The finally block restores the previous zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val lZone = ZoneId.of("Asia/Kolkata")
            val lToday = LocalDate.now(lZone)
            // Today is not the week's first day, so this week holds an earlier day.
            val lStart = if (lToday.dayOfWeek == DayOfWeek.MONDAY) DayOfWeek.SUNDAY else DayOfWeek.MONDAY
            // The server takes the first three letters of the day's name, such as MON or SUN.
            TestServer.server.setWeekStartDay("acc-1", lStart.name.take(3))
            val lFirst = lToday.with(TemporalAdjusters.previousOrSame(lStart))
            fun at(pDay: LocalDate, pHour: Int, pMinute: Int = 0) = pDay.atTime(pHour, pMinute).atZone(lZone).toInstant().toEpochMilli()
            // Seeds three sessions. One of 2h30m falls on the week's first day and one of 1h15m
            // falls today. One of 45m falls three days before the week starts, which puts it in
            // last week.
            TestServer.server.addEntry(TestServer.EMAIL, "p-1", at(lFirst, 1), at(lFirst, 3, 30), "")
            TestServer.server.addEntry(TestServer.EMAIL, "p-2", at(lToday, 14), at(lToday, 15, 15), "")
            TestServer.server.addEntry(TestServer.EMAIL, "p-3", at(lFirst.minusDays(3), 1), at(lFirst.minusDays(3), 1, 45), "")

            val lPages = weekPages(home())

            fun day(pDate: LocalDate) = listOf(DAY.format(pDate), when (pDate) {
                lFirst -> "02h 30m"; lToday -> "01h 15m"; lFirst.minusDays(3) -> "00h 45m"; else -> "00h 00m"
            })
            // This week's total is 2h30m + 1h15m = 03h 45m. Last week's total is its single 00h
            // 45m session.
            assertEquals(listOf("03h 45m") + generateSequence(lToday) { it.minusDays(1) }.takeWhile { !it.isBefore(lFirst) }.flatMap { day(it) },
                reportRows(lPages[0]))
            assertEquals(listOf("00h 45m") + (1L..7L).flatMap { day(lFirst.minusDays(it)) }, reportRows(lPages[1]))
        } finally {
            TimeZone.setDefault(lPhoneZone)
        }
    }

    @Test
    fun logOutCancelKeepsTheProjectsAndOkClearsThem() {
        val lHome = home()
        // Reads the active project names from the local ProjectTable. orEmpty treats a null result
        // as an empty list.
        val lProjects = { ProjectTable(lHome).activeProject.orEmpty().map { it.getString("name") } }
        waitFor { lProjects().size == 3 }
        lHome.findViewById<View>(R.id.more_tab).performClick()

        lHome.findViewById<View>(R.id.logOut_tv).performClick()
        // Tapping Cancel in the confirmation dialog must leave all three synced projects in place,
        // in this order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_cancel_bt).performClick()
        assertEquals(listOf("Internal Tools", "Mobile App", "Website Redesign"), lProjects())

        lHome.findViewById<View>(R.id.logOut_tv).performClick()
        // Tapping OK logs out, and the wait passes only once the local project table is empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_ok_bt).performClick()
        waitFor { lProjects().isEmpty() }
    }

    @Test
    fun aRecreatedHomeHasEachPageOnce() {
        // recreate() destroys and rebuilds the activity. Afterwards exactly three fragments must
        // exist, one per page and in this order, so the restored fragments must not be added a
        // second time.
        val lHome = Robolectric.buildActivity(HomePageActivity::class.java, signedInHome()).setup().recreate().get()
        assertEquals(listOf(HoursFragment::class.java, ReportsFragment::class.java, MoreFragment::class.java),
            lHome.supportFragmentManager.fragments.map { it.javaClass })
    }
}
