/*
 * Opens the Reports tab of HomeActivity, which draws its lists with Compose, and checks the days,
 * hours and totals it shows. setUp seeds TestServer with three sessions on days counted back from
 * today in Asia/Kolkata. It also writes preferences for the token, account, zone and week start.
 * The helpers read the Compose tree through its ViewRootForTest: nodes flattens every semantics
 * node, texts keeps the non-empty texts, and click fires an OnClick action. pump advances the
 * looper and forces pending layout until a condition holds, and pick drives the platform
 * DatePickerDialog for the By Date range.
 */
package com.solrenia.reportsdetails.ui.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.signIn
import com.obmelin.yoco.waitFor
import com.solrenia.reportsdetails.ui.activity.ProjectDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The Reports tab as Home hosts it (HoursFragment registers CommunicationClass first). The week
 * starts two days ago, so this week holds two past days and last week lies before them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ReportsFragmentTest {

    /**
     * The account zone; every date and instant in these tests is computed in it.
     */
    private val mZone = ZoneId.of("Asia/Kolkata")
    /**
     * Fixed when the test instance is created, so all days-ago arithmetic within one test shares
     * the same today.
     */
    private val mToday = LocalDate.now(mZone)
    /**
     * Matches the day labels on the cards, including the space before the comma.
     */
    private val mDay = DateTimeFormatter.ofPattern("EEE , MMM dd", Locale.ENGLISH)
    /**
     * Set by openReports, or earlier by a test that needs Home built at a particular moment.
     */
    private lateinit var mHome: HomeActivity

    /**
     * Epoch millis of a wall-clock time pDaysAgo days before today in the account zone. For
     * example, at(2, 10) is 10:00 two days ago.
     */
    private fun at(pDaysAgo: Long, pHour: Int, pMinute: Int = 0) =
        mToday.minusDays(pDaysAgo).atTime(pHour, pMinute).atZone(mZone).toInstant().toEpochMilli()

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
        // The week starts two days ago, so days 0 to 2 are this week and days 3 to 9 are last
        // week. The seeded sessions give this week 2h on day 2 and 1h30m on day 1, and give last
        // week 45m on day 5.
        val lWeekStart = mToday.minusDays(2).dayOfWeek.name.take(3)
        TestServer.server.setWeekStartDay("acc-1", lWeekStart)
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", at(2, 10), at(2, 12), "Design review")
        TestServer.server.addEntry(TestServer.EMAIL, "p-2", at(1, 9), at(1, 10, 30), "")
        TestServer.server.addEntry(TestServer.EMAIL, "p-3", at(5, 14), at(5, 14, 45), "")
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1")
            .putString("timezone_id", "Asia/Kolkata")
            .putString("starting_day_of_week", lWeekStart)
            .putString("user_email", TestServer.EMAIL)
            .commit()
    }

    /** Starts Home, unless the test has, and opens the Reports tab. */
    private fun openReports() {
        // A test may build Home itself first; otherwise Home is built here.
        if (!::mHome.isInitialized) mHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting this bottom-navigation item switches to the Reports tab, as a tap would.
        mHome.mBottomNavigationView.selectedItemId = R.id.bottom_nav_reports
    }

    // Compose's ui dispatcher is one per JVM: a dispatch left queued when the looper is reset would stall it for the next tests.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    /**
     * The ComposeView's first child is the Compose root. Casting it to ViewRootForTest gives
     * access to its semantics owner and its test layout hooks.
     */
    private fun root() = mHome.mReportsFragment.requireView().findViewById<ComposeView>(com.solrenia.reportsdetails.R.id.compose_view)!!.getChildAt(0) as ViewRootForTest

    private fun nodes(): List<SemanticsNode> {
        // Walks the tree depth first, parent before children, so the list order matches what
        // indexOfFirst and dropWhile rely on.
        fun all(pNode: SemanticsNode): List<SemanticsNode> = listOf(pNode) + pNode.children.flatMap { all(it) }
        // The unmerged tree is used so that each text keeps its own node rather than being merged
        // into a clickable parent.
        return all(root().semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node may hold several text pieces, which are joined with the default ", " separator. A
     * node without text gives an empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts() = nodes().map { it.text() }.filter { it.isNotEmpty() }

    // Clicks what shows pText (a tab, a date chip), or else the first clickable after it (a day's arrow).
    private fun click(pText: String) {
        val lNodes = nodes()
        // Fails, with pText as the message, when no node shows that text.
        val lIndex = lNodes.indexOfFirst { it.text() == pText }.also { assertTrue(pText, it >= 0) }
        fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null
        // Prefers the nearest clickable ancestor of the text node. Only when there is none does it
        // take the first clickable node from the text onward.
        val lTarget = generateSequence(lNodes[lIndex]) { it.parent }.firstOrNull { it.clickable() } ?: lNodes.drop(lIndex).first { it.clickable() }
        // Calls the OnClick action directly; the !! throws if the action has no handler.
        lTarget.config[SemanticsActions.OnClick].action!!()
    }

    // Runs the looper and, as compose's test rule does, the pending measure and layout of the tab.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pump(pCondition: () -> Boolean) = waitFor {
        // Each attempt idles 50 ms of main-looper time, then measures and lays out the Compose
        // root if it has pending work.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (root().hasPendingMeasureOrLayout) root().measureAndLayoutForTest()
        pCondition()
    }

    // What the Total row and each day's card show, from the divider on: ["Total", total, day, hours, ...].
    private fun totals(): List<String> = texts().dropWhile { it != "Total" }

    private fun pick(pChip: String, pDaysAgo: Long) {
        click(pChip)
        val lDialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val lDate = mToday.minusDays(pDaysAgo)
        // DatePickerDialog months are zero-based, so one is subtracted from monthValue.
        lDialog.updateDate(lDate.year, lDate.monthValue - 1, lDate.dayOfMonth)
        // The positive button confirms the picked date, and the fragment receives it as an
        // ordinary pick.
        lDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun thisWeekShowsItsDaysAndTotal() {
        openReports()
        pump { totals().size > 2 }
        // Today has no session, yesterday has 1h30m and two days ago has 2h, for a total of 3h30m.
        // Days run newest first.
        assertEquals(listOf("Total", "03h 30m", mDay.format(mToday), "00h 00m", mDay.format(mToday.minusDays(1)), "01h 30m",
            mDay.format(mToday.minusDays(2)), "02h 00m"), totals())
    }

    @Test
    fun aSessionStartedInADaysLastSecondCountsOnThatDay() {
        // Starts 500 ms before the midnight that ends day 2 and lasts 30 minutes. All 30 minutes
        // count on day 2, making it 02h 30m, while day 1 stays 01h 30m and the total becomes 04h
        // 00m.
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", at(2, 23, 59) + 59_500, at(1, 0, 29) + 59_500, "")
        openReports()
        pump { totals().size > 2 }
        assertEquals(listOf("Total", "04h 00m", mDay.format(mToday), "00h 00m", mDay.format(mToday.minusDays(1)), "01h 30m",
            mDay.format(mToday.minusDays(2)), "02h 30m"), totals())
    }

    @Test
    fun lastWeekShowsItsDaysAndTotal() {
        openReports()
        pump { texts().contains("Last Week") }
        click("Last Week")
        // Waits until the oldest day of last week, nine days ago, appears, so the whole list has
        // loaded.
        pump { totals().contains(mDay.format(mToday.minusDays(9))) }
        val lTotals = totals()
        assertEquals(listOf("Total", "00h 45m"), lTotals.take(2))
        // After Total and its value, the list alternates a day label and its hours. The even
        // positions are the seven labels from 3 to 9 days ago.
        assertEquals((3L..9L).map { mDay.format(mToday.minusDays(it)) }, lTotals.drop(2).filterIndexed { i, _ -> i % 2 == 0 })
        // Each day's hours follow its label, so the value after day 5 is its 45-minute session.
        assertEquals("00h 45m", lTotals[lTotals.indexOf(mDay.format(mToday.minusDays(5))) + 1])
    }

    @Test
    fun thisWeekShowsAfterHomeRefreshesAnExpiredToken() {
        // signIn stores a fresh token. The test then expires every token on the server and
        // backdates the stored expiry, so Home has to refresh the token.
        signIn()
        val lPrefs = ApplicationProvider.getApplicationContext<Context>().let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }
        val lOldToken = lPrefs.getString("access_token", "")
        TestServer.server.expireAccessTokens()
        lPrefs.edit().putLong("token_expiry_time", System.currentTimeMillis() - 1).commit()
        mHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until Home has replaced the stored token, and only then opens the tab.
        waitFor { lPrefs.getString("access_token", "") != lOldToken }
        openReports()
        pump { totals().size > 2 }
        assertEquals(listOf("Total", "03h 30m"), totals().take(2))
    }

    @Test
    fun byDateShowsThePickedRangeAndRefusesAnEndBeforeItsStart() {
        openReports()
        pump { texts().contains("By Date") }
        click("By Date")
        pump { texts().contains("start Date") }
        // A start two days ago and an end five days ago put the end before the start.
        pick("start Date", 2)
        pick("End Date", 5)
        // Refused: the end is dropped and nothing is asked for.
        pump { texts().count { it == "Choose Date" } == 1 }
        // With the range refused, only the Total row showing zero remains, and no day cards
        // appear.
        assertEquals(listOf("Total", "00h 00m"), totals())

        // A start five days ago and an end two days ago form a valid range. Its cards run from the
        // end day back to the start day, holding 2h and 45m for a total of 02h 45m.
        pick("start Date", 5)
        pick("End Date", 2)
        pump { totals().contains(mDay.format(mToday.minusDays(5))) }
        assertEquals(listOf("Total", "02h 45m", mDay.format(mToday.minusDays(2)), "02h 00m", mDay.format(mToday.minusDays(3)), "00h 00m",
            mDay.format(mToday.minusDays(4)), "00h 00m", mDay.format(mToday.minusDays(5)), "00h 45m"), totals())
    }

    @Test
    fun aDayOpensItsSessions() {
        val lDay = mDay.format(mToday.minusDays(2))
        openReports()
        pump { texts().contains(lDay) }
        // The label itself is not clickable, so click falls through to the day's arrow, which
        // starts ProjectDetailActivity.
        click(lDay)
        val lIntent = shadowOf(mHome).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, lIntent.component!!.className)

        // The detail screen is built from the intent the fragment started, so it shows exactly
        // what the fragment passed.
        val lDetail = Robolectric.buildActivity(ProjectDetailActivity::class.java, lIntent).setup().get()
        assertEquals(lDay, lDetail.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mProjectDateTv).text.toString())
        assertEquals("02h 00m", lDetail.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mProjectTotalHoursTV).text.toString())
        val lRow = lDetail.findViewById<RecyclerView>(com.solrenia.reportsdetails.R.id.mProjectDetailRV).getChildAt(0)
        assertEquals("Website Redesign", lRow.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mProjectTitleTv).text.toString())
        assertEquals("Design review", lRow.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mSessionAddTaskTv).text.toString())
        // Session times are printed in the account zone, matching the 10:00 to 12:00 entry seeded
        // in setUp.
        assertEquals("10:00 AM - 12:00 PM", lRow.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mSessionTimeFrameTv).text.toString())
        assertEquals("02h 00m", lRow.findViewById<TextView>(com.solrenia.reportsdetails.R.id.mSessionHoursTv).text.toString())
    }
}
