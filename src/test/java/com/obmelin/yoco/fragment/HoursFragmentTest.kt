/*
 * Exercises the Hours tab of HomeActivity against a fresh, signed-in test server. The tests cover
 * clocking in and out with the floating button, choosing projects, rebuilding the screen, and
 * recovering from expired or refused tokens. Every helper reads views from mHome, so startHome or
 * homeWithASession has to run first. rows forces a measure and layout pass so the RecyclerView has
 * bound children to read. Most checks wait on the visible texts or on the server's recorded
 * entries, because the tab's loads and requests do not finish within the click that starts them.
 */
package com.obmelin.yoco.fragment

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.Util.entity.ProjectInfo
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.signIn
import com.obmelin.yoco.viewModel.HoursPageViewModel
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HoursFragmentTest {

    /**
     * Set by startHome, by homeWithASession, or by the rotation test after recreate; every helper
     * reads its views from it.
     */
    private lateinit var mHome: HomeActivity

    @Before
    fun setUp() {
        TestServer.fresh()
        signIn()
    }

    private fun startHome() {
        mHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun text(pId: Int) = mHome.findViewById<TextView>(pId)!!.text.toString()

    private fun click(pId: Int) = mHome.findViewById<View>(pId)!!.performClick()

    /** The pTextId view of each row of a list. */
    private fun rows(pListId: Int, pTextId: Int): List<TextView> {
        val lList = mHome.findViewById<RecyclerView>(pListId)!!
        val lExactly = View.MeasureSpec.EXACTLY
        lList.measure(View.MeasureSpec.makeMeasureSpec(1000, lExactly), View.MeasureSpec.makeMeasureSpec(4000, lExactly))
        // The exact 1000 by 4000 pass makes the list bind its rows; only rows that fit that height
        // are returned.
        lList.layout(0, 0, 1000, 4000)
        return (0 until lList.childCount).map { lList.getChildAt(it).findViewById(pTextId) }
    }

    private fun sessions() = rows(R.id.lSessionRecyclerView, R.id.mSessionTimeFrameTv).map { it.text.toString() }

    /** The tab has synced once it has the projects from Room to choose from. */
    private fun synced() = waitFor { (mHome.findViewById<RecyclerView>(R.id.mProjectList)!!.adapter?.itemCount ?: 0) > 0 }

    private fun chooseProject(pName: String) {
        synced()
        // Tapping the title opens the project list, and the wait below confirms it is visible
        // before a row is tapped.
        click(R.id.mProjectTitleConstrains)
        waitFor { mHome.findViewById<View>(R.id.mProjectList)!!.visibility == View.VISIBLE }
        // first throws when no row has exactly pName as its text.
        rows(R.id.mProjectList, R.id.mProjects).first { it.text == pName }.performClick()
        // The -unassign- row shows as No Project in the title, so that name is swapped before the
        // title is compared.
        waitFor { text(R.id.mCurrentProjectTv) == pName.replace("-unassign-", "No Project") }
    }

    @Test
    fun clockInAndOutShowsTheSession() {
        startHome()
        synced()
        assertEquals("No Project", text(R.id.mCurrentProjectTv))
        click(R.id.pTimeFab)
        // A running session's time frame ends with Ongoing; singleOrNull makes the check fail
        // unless there is exactly one row.
        waitFor { sessions().singleOrNull()?.endsWith(" - Ongoing") == true }
        click(R.id.pTimeFab)
        // A closed session's frame holds two 12-hour times, for example 09:05 AM - 09:07 AM.
        waitFor { sessions().singleOrNull()?.matches(Regex("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M")) == true }
        // The server has exactly one entry, and it is CLOCKED_OUT.
        assertEquals("CLOCKED_OUT", TestServer.server.entries(TestServer.EMAIL).single().get("status").asString)
        // After a no-project session the account's projects can still be chosen.
        chooseProject("Mobile App")
        click(R.id.pTimeFab)
        waitFor { TestServer.server.entries(TestServer.EMAIL).size == 2 }
        // The second entry carries p-2, the id behind the Mobile App row.
        assertEquals("p-2", TestServer.server.entries(TestServer.EMAIL).last().get("projectID").asString)
        // Only back closes Home from the Hours tab.
        mHome.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertFalse(mHome.isFinishing)
        mHome.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(mHome.isFinishing)
    }

    @Test
    fun choosingAProjectSwitchesTheTitleAndTheNextClockIn() {
        // Today's last session is on a project deleted since, as a sync leaves it in Room.
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", System.currentTimeMillis() - 120_000, System.currentTimeMillis() - 60_000, "")
        // The row is written into Room before Home opens, so the tab's first load already sees the
        // stale project.
        runBlocking { YocoRoomDB.getDatabase(ApplicationProvider.getApplicationContext()).projectDao()
            .insert(listOf(ProjectInfo("Website Redesign", "acc-1", "p-1", true))) }
        startHome()
        chooseProject("Mobile App")
        click(R.id.pTimeFab)
        // The first session row names the newly chosen project, not the stale one.
        waitFor { rows(R.id.lSessionRecyclerView, R.id.mProjectTitleTv).firstOrNull()?.text == "Mobile App" }
        assertEquals("p-2", TestServer.server.entries(TestServer.EMAIL).last().get("projectID").asString)
        click(R.id.pTimeFab)
        // The second tap closes the session.
        waitFor { !sessions().first().endsWith("Ongoing") }
        chooseProject("-unassign-")
        // Choosing No Project stores an empty project_id; the null default would expose a missing
        // key instead.
        assertEquals("", mHome.getSharedPreferences(mHome.packageName, Context.MODE_PRIVATE).getString("project_id", null))
    }

    /** Home with one of today's sessions listed. */
    private fun homeWithASession(): org.robolectric.android.controller.ActivityController<HomeActivity> {
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", System.currentTimeMillis() - 120_000, System.currentTimeMillis() - 60_000, "")
        // also stores the activity in mHome and waits for the one seeded session before returning
        // the controller, so callers start from a listed session.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { mHome = it.get(); waitFor { sessions().size == 1 } }
    }

    @Test
    fun aRotationKeepsOneCopyOfEachTabAndTheOneShown() {
        val lController = homeWithASession()
        click(R.id.bottom_nav_more)
        // Idling commits the switch to More before recreate rebuilds the activity, as a rotation
        // would.
        ShadowLooper.idleMainLooper()
        mHome = lController.recreate().get()
        // Exactly one fragment per tag, in this order, after the rebuild; a duplicated tab would
        // add an entry.
        assertEquals(listOf("HoursFragment", "ReportsFragment", "MoreFragment"), mHome.supportFragmentManager.fragments.map { it.tag })
        // More is still the tab shown after the rebuild.
        assertTrue(mHome.mMoreFragment.isVisible)
        // Back from More does not close Home.
        mHome.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(mHome.isFinishing)
        // The Hours list is filled again after the rebuild.
        waitFor { sessions().size == 1 }
    }

    @Test
    fun aRebuiltViewListsTheSessionsAgain() {
        homeWithASession()
        // Detach and attach destroy and recreate the fragment's view without making a new
        // fragment, so the wait checks that the new view is refilled.
        mHome.supportFragmentManager.beginTransaction().detach(mHome.mHoursFragment).commitNow()
        mHome.supportFragmentManager.beginTransaction().attach(mHome.mHoursFragment).commitNow()
        waitFor { sessions().size == 1 }
    }

    @Test
    fun aReturnFromTheBackgroundKeepsOneClockSyncObserver() {
        val lController = homeWithASession()
        // Each observer of the clock push syncs on every false it gets.
        val lObservers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(FirebaseMessageServiceObject.mIsFirebaseClockInObserver) as SafeIterableMap<*, *>
        val lBefore = lObservers.size()
        // Two background round trips; the observer count must be the same after them as before.
        lController.pause().stop().start().resume().pause().stop().start().resume()
        assertEquals(lBefore, lObservers.size())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheSync() {
        // The entry lasts 3,600,000 - 60,000 ms, which is 59 minutes, the 00h 59m expected in the
        // total.
        TestServer.server.addEntry(TestServer.EMAIL, "p-1", System.currentTimeMillis() - 3_600_000, System.currentTimeMillis() - 60_000, "")
        val lPrefs = ApplicationProvider.getApplicationContext<Context>().let {
            it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
        }
        val lOldToken = lPrefs.getString("access_token", "")
        // The server rejects the current token and the stored expiry is set 1 ms in the past, so a
        // sync can only succeed after a refresh.
        TestServer.server.expireAccessTokens()
        lPrefs.edit().putLong("token_expiry_time", System.currentTimeMillis() - 1).commit()
        startHome()
        waitFor { text(R.id.mCurrentProjectTv) == "Website Redesign" && sessions().size == 1 }
        // A different stored access token shows that the refresh happened.
        assertNotEquals(lOldToken, lPrefs.getString("access_token", ""))
        assertEquals("00h 59m", text(R.id.totalHoursTv))
    }

    @Test
    fun aRefusedClockInIsToldAndUndone() {
        startHome()
        synced()
        // The session has expired on the server, so the clock-in is refused.
        TestServer.server.expireAccessTokens()
        click(R.id.pTimeFab)
        waitFor { ShadowToast.showedToast(Constants.WENT_WRONG) }
        // After the refusal, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Signed in again, the next tap clocks in rather than out.
        mHome.getSharedPreferences(mHome.packageName, Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL)).commit()
        click(R.id.pTimeFab)
        // The refused tap did not count as a clock-in, so this tap starts a session.
        waitFor { sessions().singleOrNull()?.endsWith(" - Ongoing") == true }
    }

    @Test
    fun aSessionOnAProjectDeletedSinceSignInGivesWayToTheShownProject() {
        // Today's session is on a project added and deleted since this device signed in.
        TestServer.server.addProject("acc-1", "p-9", "Old Site")
        TestServer.server.addEntry(TestServer.EMAIL, "p-9", System.currentTimeMillis() - 120_000, System.currentTimeMillis() - 60_000, "")
        TestServer.server.deleteProject("acc-1", "p-9")
        startHome()
        synced()
        // The title has to move off the deleted project's name before it is read.
        waitFor { text(R.id.mCurrentProjectTv) != "Old Site" }
        val lShown = text(R.id.mCurrentProjectTv)
        click(R.id.pTimeFab)
        waitFor { TestServer.server.entries(TestServer.EMAIL).size == 2 }
        // The new entry is recorded under the project name the title showed.
        assertEquals(lShown, TestServer.server.entries(TestServer.EMAIL).last().get("projectName").asString)
    }
}
