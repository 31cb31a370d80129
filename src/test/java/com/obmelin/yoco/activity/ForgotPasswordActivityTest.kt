/*
 * Drives the forgot-password screen with Robolectric against a TestServer that is reset before
 * each test. setUp reaches the screen the way a user does: it clicks the login screen's
 * forgot-password link and builds ForgotPasswordActivity from the intent that click started. send
 * types an email and clicks submit. Each test then waits for the dialog or message it expects and
 * checks TestServer's record of reset requests.
 */
package com.obmelin.yoco.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.shownTexts
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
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
class ForgotPasswordActivityTest {

    /**
     * A new screen is built in setUp for every test, so no field text or dialog carries over
     * between tests.
     */
    private lateinit var mActivity: ForgotPasswordActivity

    @Before
    fun setUp() {
        TestServer.fresh()
        // Login's "Forgot password" opens the screen.
        val lLogin = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        lLogin.findViewById<View>(R.id.mForgotPasswordTv).performClick()
        // nextStartedActivity takes the intent that the click recorded, so the screen gets
        // whatever extras and component the login screen really sent.
        mActivity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(lLogin).nextStartedActivity).setup().get()
        networkUp()
    }

    private fun send(pEmail: String) {
        mActivity.findViewById<EditText>(R.id.mEmailEt).setText(pEmail)
        mActivity.findViewById<View>(R.id.mLoginBt).performClick()
    }

    @Test
    fun knownEmailSendsTheResetAndCloseGoesToLogin() {
        send(TestServer.EMAIL)
        // Waiting for a dialog that has a dialogTitle view tells the result dialog apart from any
        // other dialog shown earlier.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogTitle) != null }
        // Exactly one request, for the seeded email: a retry or a second send would make the list
        // longer.
        assertEquals(listOf(TestServer.EMAIL), TestServer.server.resetRequests())
        val lDialog = ShadowDialog.getLatestDialog()
        assertEquals(mActivity.getString(R.string.dialog_password_reset_message), lDialog.findViewById<TextView>(R.id.mMessageTv).text.toString())

        lDialog.findViewById<View>(R.id.mDialogCloseBtn).performClick()
        // Closing the dialog both starts LoginActivity and finishes this screen; both are checked.
        assertEquals(LoginActivity::class.java.name, shadowOf(mActivity).nextStartedActivity.component!!.className)
        assertTrue(mActivity.isFinishing)
    }

    @Test
    fun unknownEmptyAndMalformedEmailsAreRefused() {
        // Each case waits for its own message before the next send, so a late message from one
        // case can't satisfy the next. The empty email is looked for among the texts on screen
        // rather than in the latest toast.
        send("nobody@example.com")
        waitFor { ShadowToast.getTextOfLatestToast() == "No account found for this email" }
        send("")
        waitFor { Constants.EMPTY_EMAIL in shownTexts(mActivity) }
        send("not-an-email")
        waitFor { ShadowToast.getTextOfLatestToast() == Constants.NOT_VALID_EMAIL }
        // None of the three refused emails may have reached the reset endpoint.
        assertTrue(TestServer.server.resetRequests().isEmpty())
    }
}
