/*
 * Tests the reports stack by adding a new ReportsFragment over the hidden Hours tab. setUp seeds
 * one 30-minute entry just after today's midnight in Asia/Kolkata and writes the account settings
 * straight into SharedPreferences. Pager pages are found by the tags f0, f1 and f2, which
 * ViewPager2's FragmentStateAdapter gives by position, and their lists are measured and laid out
 * before rows are read. The tests cover a tap that races a refresh, one toast per failure, a page
 * rebuilt after recycling, the day and task screens a row opens, a custom range seen from another
 * zone, and a week that cannot be requested.
 */
package com.obmelin.yoco.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.TaskActivity
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.activity.reportPage.ProjectDetailActivity
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.fragment.reports.ReportsDetailFragment
import com.google.android.material.tabs.TabLayout
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.reportRows
import com.obmelin.yoco.viewModel.ReportsDetailViewModel
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app's own reports stack (ReportsFragment → ReportsDetailFragment → reportPage.ProjectDetailActivity),
 * which nothing in the app starts; here it is started in Home's container.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsFragmentTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
        val lZone = ZoneId.of("Asia/Kolkata")
        val lMidnight = LocalDate.now(lZone).atStartOfDay(lZone).toInstant().toEpochMilli()
        // The entry runs from minute 1 to minute 31 after midnight in the account's zone: 30
        // minutes, the 00h 30m expected on This Week and on the day screen.
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", lMidnight + 60_000, lMidnight + 31 * 60_000, "Design review")
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        // The sign-in is written directly: token, account pin acc-1, zone and a Monday week start,
        // committed before any Home starts.
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1")
            .putString("timezone_id", "Asia/Kolkata")
            .putString("starting_day_of_week", "MON")
            .commit()
    }

    /**
     * Kept as a controller so that tests can pause and resume Home.
     */
    private lateinit var mHome: ActivityController<HomeActivity>
    private lateinit var mReports: ReportsFragment

    /** The app's Reports in Home's container. */
    private fun openReports(): ReportsFragment {
        mHome = Robolectric.buildActivity(HomeActivity::class.java).setup()
        mReports = ReportsFragment()
        // commitNow hides Hours and adds Reports at once, so the fragment has a view when this
        // returns.
        mHome.get().supportFragmentManager.beginTransaction().hide(mHome.get().mHoursFragment).add(R.id.fragment_container, mReports).commitNow()
        return mReports
    }

    /** The app's Reports, its This Week page listed. */
    private fun openReportsListed() {
        openReports()
        // Page 0 is This Week; it counts as listed once it shows any row.
        waitFor { rows(0).isNotEmpty() }
    }

    /**
     * The !! fails if no fragment exists yet for that position.
     */
    private fun page(pPosition: Int) = mReports.childFragmentManager.findFragmentByTag("f$pPosition")!!.requireView()

    /** The rows page pPosition shows after a layout pass. */
    private fun rows(pPosition: Int): List<View> {
        // A page not yet created, or one without a view, gives an empty list so that waits can
        // keep polling.
        val lList = mReports.childFragmentManager.findFragmentByTag("f$pPosition")?.view?.findViewById<RecyclerView>(R.id.mReportRV) ?: return emptyList()
        lList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        lList.layout(0, 0, 1000, 4000)
        return (0 until lList.childCount).map { lList.getChildAt(it) }
    }

    /** A pull to refresh on page pPosition. */
    private fun refresh(pPosition: Int) {
        // mListener is SwipeRefreshLayout's private listener; it is read by reflection and called
        // directly in place of a pull gesture.
        val lField = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (lField.get(page(pPosition).findViewById(R.id.mReportsSwipeToRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun aRowTappedWhileRefreshingOpensTheDayOnceItIsBack() {
        openReportsListed()
        networkUp()
        refresh(0)
        // Tapped before the answer.
        rows(0).firstOrNull()?.performClick()
        // No activity is started by a tap while the refresh is still out.
        assertNull(shadowOf(mHome.get()).nextStartedActivity)
        waitFor { rows(0).isNotEmpty() }
        rows(0)[0].performClick()
        assertEquals(ProjectDetailActivity::class.java.name, shadowOf(mHome.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun anErrorIsToastedOnceWhateverTheResumes() {
        openReportsListed()
        // Page 2 is selected without animation and awaited until resumed, so the refresh reaches
        // its fragment.
        mReports.requireView().findViewById<ViewPager2>(R.id.mReportPager).setCurrentItem(2, false)
        waitFor { mReports.childFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        networkUp()
        // Two pause and resume pairs before the failure, so the page has been resumed several
        // times when the error arrives.
        mHome.pause().resume().pause().resume()
        val lShown = ShadowToast.shownToastCount()
        // No dates chosen: the server refuses the range.
        refresh(2)
        waitFor { ShadowToast.shownToastCount() > lShown }
        // The sleep, one more pause and resume, and one second of looper time give any repeated
        // toast a chance to show.
        Thread.sleep(500)
        mHome.pause().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only one toast was added for the one failure.
        assertEquals(lShown + 1, ShadowToast.shownToastCount())
        assertEquals(Constants.WENT_WRONG, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPageBackFromTheRecycledOnesListsItsDays() {
        openReportsListed()
        val lPager = mReports.requireView().findViewById<ViewPager2>(R.id.mReportPager)
        // The pager keeps no page off screen, as with more pages than its cache holds.
        (lPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
        lPager.setCurrentItem(2, false)
        // f0 being gone means page 0's fragment was removed.
        waitFor { mReports.childFragmentManager.findFragmentByTag("f0") == null }
        lPager.setCurrentItem(0, false)
        // Back on page 0, the newly built fragment has to list its days again.
        waitFor { rows(0).isNotEmpty() }
    }


    /** The resumed page of tab pTab, once it is there. */
    private fun page(pReports: ReportsFragment, pTab: Int): ReportsDetailFragment {
        var lPage: ReportsDetailFragment? = null
        waitFor {
            lPage = pReports.childFragmentManager.fragments.filterIsInstance<ReportsDetailFragment>()
                .firstOrNull { it.requireArguments().getInt(Constants.WEEK_REPORT) == pTab && it.isResumed }
            lPage != null
        }
        return lPage!!
    }

    /** Picks pDate in the date picker that the pLayoutId field of pPage opens. */
    private fun pick(pPage: ReportsDetailFragment, pLayoutId: Int, pDate: LocalDate) {
        pPage.requireView().findViewById<View>(pLayoutId).performClick()
        val lPicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, hence monthValue - 1.
        lPicker.updateDate(pDate.year, pDate.monthValue - 1, pDate.dayOfMonth)
        lPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs whatever the confirmed pick posted to the main looper before the caller
        // continues.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thisWeekOpensADayAndItsSessionOpensTheTask() {
        val lReports = openReports()
        val lHome = lReports.requireActivity()
        // Each poll idles the main looper for 50 ms, then reads the child count of the first
        // mReportRV under Reports; elvis binds tighter than the comparison, so a missing list
        // counts as zero.
        waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); lReports.view?.findViewById<RecyclerView>(R.id.mReportRV)?.childCount ?: 0 > 0 }
        // The first child fragment is taken as the This Week page.
        val lPage = lReports.childFragmentManager.fragments.first().requireView()
        assertEquals("00h 30m", lPage.findViewById<TextView>(R.id.mReportTotalHours).text.toString())
        val lToday = lPage.findViewById<RecyclerView>(R.id.mReportRV).getChildAt(0)
        assertEquals("00h 30m", lToday.findViewById<TextView>(R.id.mReportHoursTV).text.toString())

        lToday.performClick()
        val lDay = shadowOf(lHome).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, lDay.component!!.className)
        // The captured intent is used to build the day screen by hand.
        val lDetail = Robolectric.buildActivity(ProjectDetailActivity::class.java, lDay).setup().get()
        assertEquals("00h 30m", lDetail.findViewById<TextView>(R.id.mProjectTotalHoursTV).text.toString())
        val lSession = lDetail.findViewById<RecyclerView>(R.id.mProjectDetailRV).getChildAt(0)
        assertEquals("Website Redesign", lSession.findViewById<TextView>(R.id.mProjectTitleTv).text.toString())

        // The session's add-task link passes the whole entry to TaskActivity as selectedTask.
        lSession.findViewById<TextView>(R.id.mSessionAddTaskTv).performClick()
        val lTask = shadowOf(lDetail).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, lTask.component!!.className)
        assertEquals("Design review", lTask.getParcelableExtra<Entries>("selectedTask")!!.taskDescription)
    }

    @Test
    fun byDateListsEveryPageOfThePickedDaysOnly() {
        // The phone is in a zone east of the account's.
        val lPhoneZone = TimeZone.getDefault()
        // The default zone is switched for this run and restored in finally, so other tests keep
        // the phone's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try { byDate() } finally { TimeZone.setDefault(lPhoneZone) }
    }

    private fun byDate() {
        // 51 one-minute sessions on one day, more than the 50 a page of the by-date report holds.
        val lZone = ZoneId.of("Asia/Kolkata")
        val lDay = LocalDate.now(lZone).minusDays(2)
        val lMidnight = lDay.atStartOfDay(lZone).toInstant().toEpochMilli()
        // Session i runs from minute 2i to minute 2i + 1 after midnight; the last, i = 50, ends at
        // minute 101, so all 51 fall on one day and add up to 51 minutes.
        for (i in 0 until 51) TestServer.server.addEntry(TestServer.EMAIL, "p-2", lMidnight + i * 120_000L, lMidnight + i * 120_000L + 60_000, "")
        val lReports = openReports()
        // Tab 0's page is awaited before tab 2 is selected.
        page(lReports, 0)
        lReports.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val lPage = page(lReports, 2)
        val lViewModel = ViewModelProvider(lPage)[ReportsDetailViewModel::class.java]
        // Both week loads have answered before the first pick, so the load started below is the
        // only one in flight.
        waitFor { lViewModel.mCurrentWeekListObserver.value != null && lViewModel.mLastWeekListObserver.value != null }

        pick(lPage, R.id.from_date_layout, lDay)
        // A week load of the page that lands after the start date is picked.
        val lLastWeek = lViewModel.mLastWeekListObserver.value
        // A new last_week load is started and awaited by reference identity, so it lands after the
        // start date was set and before the end date is picked.
        lViewModel.getWeekResponse("last_week")
        waitFor { lViewModel.mLastWeekListObserver.value !== lLastWeek }
        pick(lPage, R.id.end_date_layout, lDay)
        // More than one row means the custom range has been listed.
        waitFor { lViewModel.mCustomDateListObserver.value != null && reportRows(lPage.requireView()).size > 1 }
        val lDate = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH).format(lDay)
        // Rows are the range total, the picked day's date, and that day's total: only the picked
        // day appears, and its 51 minutes span two pages of 50.
        assertEquals(listOf("00h 51m", lDate, "00h 51m"), reportRows(lPage.requireView()))
    }

    @Test
    fun aWeekThatCannotLoadIsToldAndItsSpinnerHidden() {
        // No time zone is stored, so the week cannot be asked for.
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, so the key is gone before Reports opens.
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit().remove("timezone_id").commit()
        val lPage = page(openReports(), 0)
        waitFor { ShadowToast.showedToast(Constants.WENT_WRONG) }
        // After the failure the spinner is set to INVISIBLE rather than GONE.
        waitFor { lPage.requireView().findViewById<View>(R.id.mReportsProgress).visibility == View.INVISIBLE }
    }
}
