/*
 * Checks the reset-password screen reached from ChangePasswordActivity's reset link. It builds
 * ResetPasswordActivity from the intent that click started and submits the signed-in user's email.
 * It then expects one reset request on TestServer, a dialog titled with the forgot-password
 * string, and a close button that opens ChangePasswordActivity and finishes the screen.
 */
package com.obmelin.yoco.activity.morePage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signedIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {

    @Test
    fun resetLinkSendsTheResetAndCloseGoesToChangePassword() {
        TestServer.fresh()
        signedIn()
        val lChange = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        lChange.findViewById<View>(R.id.mResetPasswordTv).performClick()
        // nextStartedActivity takes the intent the reset link recorded, so the screen starts as
        // real navigation would start it.
        val lActivity = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(lChange).nextStartedActivity).setup().get()
        networkUp()

        lActivity.findViewById<EditText>(R.id.mResetEmailEt).setText(TestServer.EMAIL)
        lActivity.findViewById<View>(R.id.mPasswordResetTv).performClick()
        // Waiting for a dialog with a dialogTitle view tells the result dialog apart from any
        // other dialog shown earlier.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogTitle) != null }
        // Exactly one reset request, for the signed-in user's email.
        assertEquals(listOf(TestServer.EMAIL), TestServer.server.resetRequests())
        assertEquals(lActivity.getString(R.string.dialog_forgot_password), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogTitle).text.toString())

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDialogCloseBtn).performClick()
        // Closing the dialog returns to ChangePasswordActivity and finishes this screen.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(lActivity).nextStartedActivity.component!!.className)
        assertTrue(lActivity.isFinishing)
    }
}
