/*
 * Exercises LoginPageActivity's Facebook and email sign-in against TestServer. The facebook helper
 * first sets the token FacebookActivity will return and taps the Facebook button. It then builds
 * FacebookActivity from the intent the login started for a result and feeds that result back to
 * the login. This way the login's result handling runs as it would after a real Facebook screen.
 * Tests then check which activity starts next and what is stored in yoco_prefences, or that an
 * error toast appears instead.
 */
package com.obmelin.yoco.yocoboard

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.GraphRequest
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.next
import com.obmelin.yoco.oldLogin
import com.obmelin.yoco.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginPageActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
        // Clears any Facebook access token left by an earlier test, so each login starts without
        // one.
        AccessToken.setCurrentAccessToken(null)
    }

    /** Taps Facebook on pActivity; the stand-in's login answers with pToken. */
    private fun facebook(pActivity: Activity, pToken: String) {
        FacebookActivity.setNextToken(pToken)
        pActivity.findViewById<android.view.View>(R.id.facebook_login_bt).performClick()
        // The activity started for a result is the Facebook login. Its intent is used both to
        // build FacebookActivity and to match the result in receiveResult.
        val lLogin = shadowOf(pActivity).nextStartedActivityForResult
        // Robolectric records the same start in the plain started-activity queue as well. Popping
        // it here means later peekNextStartedActivity checks see only what the login starts after
        // the result.
        shadowOf(pActivity).nextStartedActivity // the stand-in's login, answered below
        val lFacebook = Robolectric.buildActivity(FacebookActivity::class.java, lLogin.intent).setup().get()
        shadowOf(pActivity).receiveResult(lLogin.intent, shadowOf(lFacebook).resultCode, shadowOf(lFacebook).resultIntent)
    }

    @Test
    fun facebookAccountTheServerKnowsSignsIn() {
        val lLogin = oldLogin()
        // The server knows this token as the seeded user, so the login goes straight to Home and
        // stores that user's email and company name.
        facebook(lLogin, "facebook-token-user")
        waitFor { shadowOf(lLogin).peekNextStartedActivity() != null }
        next(lLogin, HomePageActivity::class.java)
        val lPrefs = lLogin.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        assertEquals(TestServer.EMAIL, lPrefs.getString("user_email", ""))
        assertEquals("Acme", lPrefs.getString("company_name", ""))
    }

    @Test
    fun unknownFacebookAccountSignsUp() {
        // Sets the profile the Graph request returns for a user the server does not know. Its
        // first and last names prefill the signup form as a single name.
        GraphRequest.setMe(JSONObject().put("email", "omar@example.com").put("first_name", "Omar").put("last_name", "Haddad"))
        val lLogin = oldLogin()
        facebook(lLogin, "facebook-token-omar")
        waitFor { shadowOf(lLogin).peekNextStartedActivity() != null }
        val lSignup = next(lLogin, SignupPageActivity::class.java)
        assertEquals("Omar Haddad", lSignup.findViewById<android.widget.EditText>(R.id.name_et).text.toString())
        // Submitting the prefilled form signs the new user up and leads to Home, with the Facebook
        // profile's email stored.
        lSignup.findViewById<android.view.View>(R.id.signup_bt).performClick()
        waitFor { shadowOf(lSignup).peekNextStartedActivity() != null }
        next(lSignup, HomePageActivity::class.java)
        assertEquals("omar@example.com", lSignup.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE).getString("user_email", ""))
    }

    @Test
    fun anInactiveAccountEndsTheSignInWithAMessage() {
        // With the account marked inactive, the email sign-in must end in three ways: the progress
        // dialog dismissed, an error shown in the app's custom toast layout, and no activity
        // started.
        TestServer.server.setAccountActive("acc-1", false)
        val lLogin = oldLogin()
        lLogin.findViewById<EditText>(R.id.email_et).setText(TestServer.EMAIL)
        lLogin.findViewById<EditText>(R.id.password_et).setText(TestServer.PASSWORD)
        lLogin.findViewById<android.view.View>(R.id.normal_login_bt).performClick()
        // Runs the work queued on the main looper before the dialog, toast and activity checks.
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Something went wrong, try again later", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        assertNull(shadowOf(lLogin).peekNextStartedActivity())
    }
}
