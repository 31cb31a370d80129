/*
 * Checks that pressing and releasing Back on FeedbackActivity, while the feedback field holds
 * text, opens a confirmation dialog and leaves the activity running.
 */
package com.obmelin.yoco.yocoboard

import android.view.KeyEvent
import android.widget.EditText
import com.obmelin.yoco.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun backKeyWithUnsentTextAsksBeforeClosing() {
        val lFeedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        lFeedback.findViewById<EditText>(R.id.feedback_et).setText("The timer stops at midnight")
        // Both the down and the up event are sent, as a real key press would send them. The main
        // looper is then idled, so any dialog posted in response is showing before the asserts
        // run.
        lFeedback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        lFeedback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(lFeedback.isFinishing)
    }
}
