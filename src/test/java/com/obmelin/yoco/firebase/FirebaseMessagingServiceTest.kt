/*
 * Tests the app's push handling under Robolectric. Each test signs in against a fresh test server
 * and delivers a RemoteMessage or a new token through MessagingStandIn. It then checks what the
 * app did through the server's records, SharedPreferences, Room or the lists on Home. List rows
 * are read after a forced measure and layout pass, so that the RecyclerView has bound children.
 * tearDown empties the Room projects and resets the two FirebaseMessageServiceObject flags,
 * because both would otherwise carry from one test into the next.
 */
package com.obmelin.yoco.firebase

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.MessagingStandIn
import com.google.firebase.messaging.RemoteMessage
import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.activity.morePage.UserProfileActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.signIn
import com.obmelin.yoco.viewModel.FireBaseViewModel
import com.obmelin.yoco.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private val mContext = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        TestServer.fresh()
        signIn()
    }

    /** Each test stands for a new app process; Room's instance and the push flags outlive it here. */
    @After
    fun tearDown() {
        val lDao = YocoRoomDB.getDatabase(mContext).projectDao()
        // Room refuses queries on the main thread by default, so the delete runs on its own
        // thread, and get() blocks until the rows are gone.
        Executors.newSingleThreadExecutor().submit<Int> { lDao.deleteProjects() }.get()
        FirebaseMessageServiceObject.mSyncProject.value = false
        FirebaseMessageServiceObject.mIsFireBaseNewToken.value = false
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The whole message is one data entry, notify, holding pNotify.
     */
    private fun push(pNotify: String) = MessagingStandIn.deliver(mContext, RemoteMessage(mapOf("notify" to pNotify)))

    /** The texts of the pTextId view of each row of a list, once it has rows. */
    private fun rows(pHome: HomeActivity, pListId: Int, pTextId: Int): List<String> {
        val lList = pHome.findViewById<RecyclerView>(pListId)!!
        // An exact 1000 by 20000 pass leaves room for many rows, so that a row far down the list,
        // such as a newly synced project, is bound before childCount is read.
        lList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        lList.layout(0, 0, 1000, 20000)
        return (0 until lList.childCount).map { lList.getChildAt(it).findViewById<TextView>(pTextId).text.toString() }
    }

    @Test
    fun aSyncPushBringsTheNewProjectZoneAndName() {
        val lHome = home()
        // Once the first project rows show, Home has finished its own load, so the server changes
        // made below can only reach it through the pushes.
        waitFor { rows(lHome, R.id.mProjectList, R.id.mProjects).isNotEmpty() }
        // More than 20 new projects: they come in batches.
        (10..30).forEach { TestServer.server.addProject("acc-1", "p-$it", "Project $it") }
        TestServer.server.addProject("acc-1", "p-9", "Data Migration")
        TestServer.server.setUserTimezone(TestServer.EMAIL, "Europe/Berlin")
        TestServer.server.setUserName(TestServer.EMAIL, "Priya", "Nair")
        // A sync the server refuses (a device id it does not know) does not stop the next ones.
        Settings.Secure.putString(mContext.contentResolver, Settings.Secure.ANDROID_ID, "device-2")
        push("projectsChanged")
        // Idling the main looper lets the refused sync finish its main-thread work before
        // deviceReady runs.
        ShadowLooper.idleMainLooper()
        deviceReady()
        val lPrefs = mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        val lDao = YocoRoomDB.getDatabase(mContext).projectDao()
        // Each pass pushes again, so a sync dropped while the device id was unknown is retried
        // until Room holds all 25 active projects; the count is read off the main thread because
        // of Room.
        waitFor { push("projectsChanged"); Executors.newSingleThreadExecutor().submit<Int> { lDao.getActiveProject().size }.get() == 25 }
        // The stored name and zone show that the same sync also refreshed the user's details.
        assertEquals("Priya Nair", lPrefs.getString("user_name", ""))
        assertEquals("Europe/Berlin", lPrefs.getString("timezone_id", ""))

        // The Hours tab reads the projects from Room on its next sync, as when the app opens again.
        val lAgain = home()
        waitFor { "Data Migration" in rows(lAgain, R.id.mProjectList, R.id.mProjects) }
        // The profile screen shows the synced name and zone back from its own load.
        val lProfile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        assertEquals("Priya Nair", lProfile.findViewById<TextView>(R.id.profileTv).text.toString())
        assertEquals("Europe/Berlin", lProfile.findViewById<TextView>(R.id.timeZoneTv).text.toString())
    }

    @Test
    fun aClockInOutPushShowsTheSessionStartedElsewhere() {
        // The controller is kept so that the lifecycle can be driven again at the end.
        val lController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val lHome = lController.get()
        // session() is null unless the list has exactly one row.
        fun session() = rows(lHome, R.id.lSessionRecyclerView, R.id.mSessionTimeFrameTv).singleOrNull()
        waitFor { rows(lHome, R.id.mProjectList, R.id.mProjects).isNotEmpty() }
        // A clock-in on p-1 one minute ago, made only on the server, so the push is the only way
        // Home learns of it.
        TestServer.server.clockIn(TestServer.EMAIL, "p-1", System.currentTimeMillis() - 60_000)
        push("clockInOut")
        waitFor { session()?.endsWith(" - Ongoing") == true }
        assertEquals("Website Redesign", lHome.findViewById<TextView>(R.id.mCurrentProjectTv).text.toString())

        // Afterwards a return to the screen still syncs it.
        TestServer.server.clockOut(TestServer.EMAIL, System.currentTimeMillis())
        // Pause, stop, restart, start and resume act as a return from the background; the wait
        // below passes only if that return synced the clock-out.
        lController.pause().stop().restart().start().resume()
        waitFor { session()?.endsWith(" - Ongoing") == false }
    }

    @Test
    fun aNewTokenRegistersTheDeviceAgain() {
        home()
        MessagingStandIn.deliverNewToken(mContext, "token-2")
        // The wait ends only when the server's map for the user holds device-1 with token-2 and no
        // other device.
        waitFor { TestServer.server.devices(TestServer.EMAIL) == mapOf("device-1" to "token-2") }
    }

    @Test
    fun aProjectRequestTheServerRefusesIsNoCrash() {
        // On a phone, an exception that reaches the main thread's handler ends the app.
        val lUncaught = mutableListOf<Throwable>()
        val lHandler = Thread.currentThread().uncaughtExceptionHandler
        // The new handler records any exception that reaches this thread instead of letting it end
        // the run; the finally block restores the old handler for later tests.
        Thread.currentThread().setUncaughtExceptionHandler { _, pCause -> lUncaught.add(pCause) }
        try {
            // Dispatchers.Main runs the request on the main looper, so any failure it throws
            // surfaces on the thread whose handler was swapped.
            val lViewModel = FireBaseViewModel(mContext as Application, Dispatchers.Main, object : DeviceStatus {
                override fun updatedDeviceStatus(pDeviceStatus: Boolean) {}
            })
            // A project the server no longer has.
            lViewModel.getProjectDetails(listOf("p-gone"), false)
            // With no children left in the viewModelScope job, the request's coroutine has ended,
            // whether or not it failed.
            waitFor { lViewModel.viewModelScope.coroutineContext.job.children.none() }
            assertEquals(emptyList<Throwable>(), lUncaught)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = lHandler
        }
    }
}
