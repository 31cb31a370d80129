package com.obmelin.yoco.fragment

import android.content.Context
import android.view.View
import android.widget.TextView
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
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.networkUp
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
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
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", lMidnight + 60_000, lMidnight + 31 * 60_000, "Design review")
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1")
            .putString("timezone_id", "Asia/Kolkata")
            .putString("starting_day_of_week", "MON")
            .commit()
    }

    private lateinit var mHome: ActivityController<HomeActivity>
    private lateinit var mReports: ReportsFragment

    /** The app's Reports in Home's container, its This Week page listed. */
    private fun openReports() {
        mHome = Robolectric.buildActivity(HomeActivity::class.java).setup()
        mReports = ReportsFragment()
        mHome.get().supportFragmentManager.beginTransaction().hide(mHome.get().mHoursFragment).add(R.id.fragment_container, mReports).commitNow()
        waitFor { rows(0).isNotEmpty() }
    }

    private fun page(pPosition: Int) = mReports.childFragmentManager.findFragmentByTag("f$pPosition")!!.requireView()

    /** The rows page pPosition shows after a layout pass. */
    private fun rows(pPosition: Int): List<View> {
        val lList = mReports.childFragmentManager.findFragmentByTag("f$pPosition")?.view?.findViewById<RecyclerView>(R.id.mReportRV) ?: return emptyList()
        lList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        lList.layout(0, 0, 1000, 4000)
        return (0 until lList.childCount).map { lList.getChildAt(it) }
    }

    /** A pull to refresh on page pPosition. */
    private fun refresh(pPosition: Int) {
        val lField = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (lField.get(page(pPosition).findViewById(R.id.mReportsSwipeToRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun aRowTappedWhileRefreshingOpensTheDayOnceItIsBack() {
        openReports()
        networkUp()
        refresh(0)
        // Tapped before the answer.
        rows(0).firstOrNull()?.performClick()
        assertNull(shadowOf(mHome.get()).nextStartedActivity)
        waitFor { rows(0).isNotEmpty() }
        rows(0)[0].performClick()
        assertEquals(ProjectDetailActivity::class.java.name, shadowOf(mHome.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun anErrorIsToastedOnceWhateverTheResumes() {
        openReports()
        mReports.requireView().findViewById<ViewPager2>(R.id.mReportPager).setCurrentItem(2, false)
        waitFor { mReports.childFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        networkUp()
        mHome.pause().resume().pause().resume()
        val lShown = ShadowToast.shownToastCount()
        // No dates chosen: the server refuses the range.
        refresh(2)
        waitFor { ShadowToast.shownToastCount() > lShown }
        Thread.sleep(500)
        mHome.pause().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(lShown + 1, ShadowToast.shownToastCount())
        assertEquals(Constants.WENT_WRONG, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPageBackFromTheRecycledOnesListsItsDays() {
        openReports()
        val lPager = mReports.requireView().findViewById<ViewPager2>(R.id.mReportPager)
        // The pager keeps no page off screen, as with more pages than its cache holds.
        (lPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
        lPager.setCurrentItem(2, false)
        waitFor { mReports.childFragmentManager.findFragmentByTag("f0") == null }
        lPager.setCurrentItem(0, false)
        waitFor { rows(0).isNotEmpty() }
    }

    @Test
    fun thisWeekOpensADayAndItsSessionOpensTheTask() {
        val lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val lReports = ReportsFragment()
        lHome.supportFragmentManager.beginTransaction().hide(lHome.mHoursFragment).add(R.id.fragment_container, lReports).commitNow()
        waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); lReports.view?.findViewById<RecyclerView>(R.id.mReportRV)?.childCount ?: 0 > 0 }
        val lPage = lReports.childFragmentManager.fragments.first().requireView()
        assertEquals("00h 30m", lPage.findViewById<TextView>(R.id.mReportTotalHours).text.toString())
        val lToday = lPage.findViewById<RecyclerView>(R.id.mReportRV).getChildAt(0)
        assertEquals("00h 30m", lToday.findViewById<TextView>(R.id.mReportHoursTV).text.toString())

        lToday.performClick()
        val lDay = shadowOf(lHome).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, lDay.component!!.className)
        val lDetail = Robolectric.buildActivity(ProjectDetailActivity::class.java, lDay).setup().get()
        assertEquals("00h 30m", lDetail.findViewById<TextView>(R.id.mProjectTotalHoursTV).text.toString())
        val lSession = lDetail.findViewById<RecyclerView>(R.id.mProjectDetailRV).getChildAt(0)
        assertEquals("Website Redesign", lSession.findViewById<TextView>(R.id.mProjectTitleTv).text.toString())

        lSession.findViewById<TextView>(R.id.mSessionAddTaskTv).performClick()
        val lTask = shadowOf(lDetail).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, lTask.component!!.className)
        assertEquals("Design review", lTask.getParcelableExtra<Entries>("selectedTask")!!.taskDescription)
    }
}
