/*
 * Covers SignupPageActivity. The signUp helper fills in name, email and password and taps the
 * signup button. The toast helper reads the text of the latest custom toast, or gives null when
 * there is none. Tests take a new user from the login through signup to Home, check refusals from
 * both the form and the server, and check the password field's input class after the show-password
 * toggle.
 */
package com.obmelin.yoco.yocoboard

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.helper.FullAuthHelper
import com.obmelin.yoco.next
import com.obmelin.yoco.oldLogin
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignupPageActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
    }

    private fun signUp(pSignup: SignupPageActivity, pName: String, pEmail: String, pPassword: String) {
        pSignup.findViewById<EditText>(R.id.name_et).setText(pName)
        pSignup.findViewById<EditText>(R.id.email_et).setText(pEmail)
        pSignup.findViewById<EditText>(R.id.password_et).setText(pPassword)
        pSignup.findViewById<android.view.View>(R.id.signup_bt).performClick()
    }

    /**
     * Each step in the chain is null-safe, so a missing toast, view or text view gives null
     * instead of throwing.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    @Test
    fun newUserSignsUpAndSignsInOnEitherVersion() {
        val lLogin = oldLogin()
        // Calls the login's sign-up click handler directly, passing null for the view.
        lLogin.signUpClickListener(null)
        val lSignup = next(lLogin, SignupPageActivity::class.java)
        signUp(lSignup, "Asha Rao", "asha@example.com", "asha12345")
        waitFor { shadowOf(lSignup).peekNextStartedActivity() != null }
        next(lSignup, HomePageActivity::class.java)

        val lPrefs = lSignup.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        assertTrue(lPrefs.getBoolean("is_loggedin", false))
        assertEquals("Asha Rao", lPrefs.getString("user_name", ""))
        // Signing up must have registered exactly one device for the new user on the server.
        assertEquals(1, TestServer.server.devices("asha@example.com").size)
        // the current version's password grant knows the new user
        assertTrue(FullAuthHelper().getOauthTokenForNormalLogin("asha@example.com", "asha12345").accessToken.isNotEmpty())
    }

    @Test
    fun theFormAndTheServerRefuseAsTheCodeSays() {
        val lSignup = Robolectric.buildActivity(SignupPageActivity::class.java).setup().get()
        // The form itself refuses this email, and the toast is checked straight away without
        // waiting.
        signUp(lSignup, "Asha Rao", "asha", "asha12345")
        assertEquals("Enter valid email", toast())
        // The server refuses the seeded email, so the test waits for its toast; no activity may
        // have been started.
        signUp(lSignup, "Priya", TestServer.EMAIL, "another1")
        waitFor { toast() == "Sorry you have registered already" }
        assertNull(shadowOf(lSignup).peekNextStartedActivity())
    }

    @Test
    fun aShownPasswordStaysATextField() {
        val lSignup = Robolectric.buildActivity(SignupPageActivity::class.java).setup().get()
        val lPassword = lSignup.findViewById<EditText>(R.id.password_et)
        lSignup.findViewById<android.view.View>(R.id.password_iv).performClick()
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so variation flags do not affect
        // the comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT, lPassword.inputType and InputType.TYPE_MASK_CLASS)
    }
}
