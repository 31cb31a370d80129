/*
 * Tests ChangePasswordActivity for a signed-in user against TestServer. save fills the confirm,
 * old and new fields, then clicks save. One test checks the success dialog and its navigation to
 * UserProfileActivity, and signs in through FullAuthHelper with each password to prove the server
 * swapped them. Another checks that a recreated screen shows the dialog once; the last checks that
 * each form mistake gets its own message while the stored password stays unchanged.
 */
package com.obmelin.yoco.activity.morePage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.helper.FullAuthHelper
import com.obmelin.yoco.signedIn
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    /**
     * Rebuilt in setUp for each test; aRotatedScreenShowsTheSuccessOnce swaps it for a recreated
     * instance.
     */
    private lateinit var mActivity: ChangePasswordActivity

    @Before
    fun setUp() {
        TestServer.fresh()
        signedIn()
        mActivity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
    }

    private fun save(pOld: String, pNew: String, pConfirm: String) {
        mActivity.findViewById<EditText>(R.id.mConfirmPasswordTv).setText(pConfirm)
        mActivity.findViewById<EditText>(R.id.mOldPasswordTv).setText(pOld)
        mActivity.findViewById<EditText>(R.id.mNewPasswordTv).setText(pNew)
        mActivity.findViewById<View>(R.id.mPasswordSaveTv).performClick()
    }

    @Test
    fun passwordChangesAndTheNewOneSignsIn() {
        save(TestServer.PASSWORD, "newpass99", "newpass99")
        // Only the result dialog has a close button, so waiting for it skips any other dialog.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mDialogCloseBtn) != null }
        assertEquals(mActivity.getString(R.string.dialog_password_changed), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mMessageTv).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDialogCloseBtn).performClick()
        assertEquals(UserProfileActivity::class.java.name, shadowOf(mActivity).nextStartedActivity.component!!.className)
        assertTrue(mActivity.isFinishing)

        // The new password must yield a non-empty access token.
        assertTrue(FullAuthHelper().getOauthTokenForNormalLogin(TestServer.EMAIL, "newpass99").accessToken.isNotEmpty())
        try {
            FullAuthHelper().getOauthTokenForNormalLogin(TestServer.EMAIL, TestServer.PASSWORD)
            // Reached only if signing in with the old password returns normally; an IOException is
            // the outcome expected.
            fail("the old password still signs in")
        } catch (pException: IOException) {
        }
    }

    @Test
    fun aRotatedScreenShowsTheSuccessOnce() {
        // recreate() destroys and rebuilds the activity as a rotation does; mActivity is replaced
        // so save works on the new instance.
        mActivity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().recreate().get()
        save(TestServer.PASSWORD, "newpass99", "newpass99")
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mDialogCloseBtn) != null }
        // Lets any second dialog still queued on the main looper be shown before counting.
        ShadowLooper.idleMainLooper()
        // Counts every dialog ever shown that has a close button; exactly one must exist.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.mDialogCloseBtn) != null })
    }

    @Test
    fun theFormRefusesMistakes() {
        fun refused(pOld: String, pNew: String, pConfirm: String, pMessage: String) {
            save(pOld, pNew, pConfirm)
            waitFor { ShadowToast.getTextOfLatestToast() == pMessage }
        }
        // Empty old password, empty confirmation, a three-letter new password, a mismatch, then a
        // wrong old password, each with its message.
        refused("", "newpass99", "newpass99", "Old Password is Empty")
        refused(TestServer.PASSWORD, "newpass99", "", "Confirm Password is Empty")
        refused(TestServer.PASSWORD, "abc", "abc", "New Password Length Should be Greater than 6")
        refused(TestServer.PASSWORD, "newpass99", "newpass98", "Password Doesn't match")
        refused("wrongpass", "newpass99", "newpass99", "Old password is incorrect")
        // After all five refusals the server still holds the original password.
        assertEquals(TestServer.PASSWORD, TestServer.server.password(TestServer.EMAIL))
    }
}
