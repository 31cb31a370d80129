/*
 * Tests how FeedBackActivity sends feedback tickets and how it asks before discarding text. Each
 * test starts from a fresh TestServer, then deviceReady and signedIn; open builds a new feedback
 * screen and then calls networkUp. The first test clocks the user in and lets Home's sync pick up
 * the project before sending two tickets, then checks the second ticket's history and account
 * link. The second checks that blank text sends nothing and that back with text asks before
 * leaving.
 */
package com.obmelin.yoco.activity.morePage

import android.app.AlertDialog
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signedIn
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
        signedIn()
    }

    private fun open(): FeedBackActivity =
        Robolectric.buildActivity(FeedBackActivity::class.java).setup().get().also { networkUp() }

    @Test
    fun feedbackReachesTheServerWithItsHistory() {
        // Clocked in to "Mobile App", as the Hours tab's sync finds it.
        TestServer.server.clockIn(TestServer.EMAIL, "p-2", System.currentTimeMillis() - 60_000)
        val lHome = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The second history entry names the project, so the app must know it before any feedback
        // is sent.
        waitFor { lHome.findViewById<TextView>(R.id.mCurrentProjectTv).text.toString() == "Mobile App" }
        // A new screen for each ticket, since a successful send finishes the screen.
        for (lText in listOf("Love the app", "Please add dark mode")) {
            val lActivity = open()
            lActivity.findViewById<EditText>(R.id.mFeedbackEt).setText(lText)
            lActivity.findViewById<android.view.View>(R.id.mFeedbackSaveBt).performClick()
            waitFor { lActivity.isFinishing }
            assertEquals("FeedBack Send Successfully", ShadowToast.getTextOfLatestToast())
        }
        val lTickets = TestServer.server.tickets()
        // Tickets are kept in the order they were sent.
        assertEquals(listOf("Love the app", "Please add dark mode"), lTickets.map { it["comments"].asString })
        // In the second ticket's history, the first entry holds the comment and its owner, and the
        // second holds the account context as HTML with bold tags.
        val lHistory = lTickets[1].getAsJsonArray("history").map { it.asJsonObject }
        assertEquals("Please add dark mode", lHistory[0]["historyComments"].asString)
        // The owner is the user's full name, a space, then the email.
        assertEquals("Priya Sharma ${TestServer.EMAIL}", lHistory[0]["ownerName"].asString)
        // contains() is used because other lines surround these; note the two spaces after "Domain
        // Name".
        assertTrue(lHistory[1]["historyComments"].asString.contains("Domain Name  - <b>Acme</b>"))
        assertTrue(lHistory[1]["historyComments"].asString.contains("Project Name - <b>Mobile App</b>"))
        assertEquals("acc-1", lTickets[1].getAsJsonObject("searchRelationships")["accountsID"].asString)
    }

    @Test
    fun emptyFeedbackIsNotSentAndBackWithTextAsksToDiscard() {
        val lActivity = open()
        // Text of only spaces counts as empty.
        lActivity.findViewById<EditText>(R.id.mFeedbackEt).setText("   ")
        lActivity.findViewById<android.view.View>(R.id.mFeedbackSaveBt).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(TestServer.server.tickets().isEmpty())

        lActivity.findViewById<EditText>(R.id.mFeedbackEt).setText("Half written")
        val lToolbar = lActivity.findViewById<Toolbar>(R.id.mFeedBackToolBar)
        // The toolbar's navigation button has no id here, so it is found as the toolbar's first
        // ImageButton child.
        val lBack = (0 until lToolbar.childCount).map { lToolbar.getChildAt(it) }.first { it is ImageButton }
        lBack.performClick()
        val lDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(lActivity.getString(R.string.feedback_dialog_title), shadowOf(lDialog).title)
        // The negative button keeps the screen and its text.
        lDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(lActivity.isFinishing)

        lBack.performClick()
        // The positive button leaves the screen without sending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(lActivity.isFinishing)
        assertTrue(TestServer.server.tickets().isEmpty())
    }
}
