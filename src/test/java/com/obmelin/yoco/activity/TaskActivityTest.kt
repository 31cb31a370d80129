/*
 * Covers editing a time entry's task description in TaskActivity. The first test opens the screen
 * from Home's session list, checks that a blank description is refused, saves a trimmed one,
 * confirms that TestServer's single entry changed in place and resumes Home to see the row update.
 * The second builds TaskActivity straight from an Entries extra and checks the messages for an
 * entry the server lacks and for expired tokens. setUp resets the server and signs in before each
 * test.
 */
package com.obmelin.yoco.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        signIn()
    }

    @Test
    fun anEditedDescriptionReachesTheEntryAndItsRow() {
        val lNow = System.currentTimeMillis()
        // A one-minute entry ending now on project p-1 with an empty description; addEntry returns
        // its id for the check below.
        val lId = TestServer.server.addEntry(TestServer.EMAIL, "p-1", lNow - 60_000, lNow, "")
        val lHomeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val lHome = lHomeController.get()
        val lList = lHome.findViewById<RecyclerView>(R.id.lSessionRecyclerView)!!
        // RecyclerView only binds rows during layout, so each call measures and lays out the list
        // at a fixed 1000 by 2000 before reading the first row; the result is null until a row
        // exists.
        fun taskText(): TextView? {
            lList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            lList.layout(0, 0, 1000, 2000)
            return lList.getChildAt(0)?.findViewById(R.id.mSessionAddTaskTv)
        }
        // The placeholder shown for an entry with no description.
        waitFor { taskText()?.text == "Add Task Description" }
        taskText()!!.performClick()

        // The intent the row's click started carries the entry into TaskActivity.
        val lIntent = shadowOf(lHome).nextStartedActivity
        val lTask = Robolectric.buildActivity(TaskActivity::class.java, lIntent).setup().get()
        networkUp()
        // The title comes from p-1's name in the seed.
        assertEquals("Website Redesign", lTask.findViewById<TextView>(R.id.mTaskProjectTitle)!!.text.toString())
        // Done with a blank description sends nothing and stays.
        lTask.findViewById<EditText>(R.id.mTaskDescription)!!.setText("   ")
        lTask.findViewById<View>(R.id.mTaskDoneTv)!!.performClick()
        assertFalse(lTask.isFinishing)
        // Leading and trailing spaces must be trimmed: "  Wrote the release notes " is expected to
        // arrive as "Wrote the release notes".
        lTask.findViewById<EditText>(R.id.mTaskDescription)!!.setText("  Wrote the release notes ")
        lTask.findViewById<View>(R.id.mTaskDoneTv)!!.performClick()
        assertTrue(lTask.isFinishing)
        // single() fails if the save created a second entry, so this also proves the existing
        // entry was updated.
        waitFor { TestServer.server.entries(TestServer.EMAIL).single().get("taskDescription").asString == "Wrote the release notes" }
        // The updated entry keeps the id addEntry returned.
        assertEquals(lId, TestServer.server.entries(TestServer.EMAIL).single().get("id").asString)

        // Back on Home, the tab syncs and the row shows the description.
        lHomeController.pause().stop().restart().start().resume()
        waitFor { taskText()?.text == "Wrote the release notes" }
    }

    @Test
    fun aSaveTheServerRefusesShowsWhy() {
        val lNow = System.currentTimeMillis()
        fun save(pEntryId: String) {
            // Builds the entry the screen receives under the selectedTask extra, with the given id
            // and a one-minute span ending now.
            val lEntry = Entries(pEntryId, "", lNow - 60_000, lNow, "p-1", "Website Redesign", "")
            val lIntent = Intent(ApplicationProvider.getApplicationContext(), TaskActivity::class.java).putExtra("selectedTask", lEntry)
            val lTask = Robolectric.buildActivity(TaskActivity::class.java, lIntent).setup().get()
            networkUp()
            lTask.findViewById<EditText>(R.id.mTaskDescription)!!.setText("Wrote the release notes")
            lTask.findViewById<View>(R.id.mTaskDoneTv)!!.performClick()
        }
        // An entry the server does not have: its answer says why.
        save("e-unknown")
        waitFor { ShadowToast.getTextOfLatestToast() == "Entry not found" }
        // An expired sign-in: the request is refused.
        TestServer.server.expireAccessTokens()
        save(TestServer.server.addEntry(TestServer.EMAIL, "p-1", lNow - 60_000, lNow, ""))
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        // Whatever dialog was shown last must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
