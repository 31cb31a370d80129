package com.obmelin.yoco.fragment

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.TaskActivity
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.activity.reportPage.ProjectDetailActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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
