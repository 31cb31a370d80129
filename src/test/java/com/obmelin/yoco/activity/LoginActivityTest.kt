/*
 * Exercises LoginActivity's sign-in paths against TestServer: email and password, a Google account
 * held on the device, form validation, and a refused account request. setUp resets the server,
 * calls deviceReady, builds the activity and only then calls networkUp; login types both fields
 * and clicks the button. A successful sign-in is judged by what it leaves behind: the Home intent,
 * the toast, the saved preferences, one registered device and the projects stored in the Room
 * database.
 */
package com.obmelin.yoco.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.Util.db.YocoRoomDB
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.deviceReady
import com.obmelin.yoco.networkUp
import com.obmelin.yoco.signedIn
import com.synorix.api.model.oauth.OauthAccessToken
import com.obmelin.yoco.waitFor
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var mActivity: LoginActivity

    @Before
    fun setUp() {
        TestServer.fresh()
        deviceReady()
        mActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        networkUp()
    }

    private fun login(pEmail: String, pPassword: String) {
        mActivity.findViewById<EditText>(R.id.mEmailEt).setText(pEmail)
        mActivity.findViewById<EditText>(R.id.mPasswordEt).setText(pPassword)
        mActivity.findViewById<android.view.View>(R.id.mLoginBt).performClick()
    }

    @Test
    fun signInLoadsTheAccountAndOpensHome() {
        // Wi-Fi comes and goes while cellular stays up, so the phone is still online.
        val lManager = mActivity.getSystemService(android.net.ConnectivityManager::class.java)
        // Any network other than the active one stands in as Wi-Fi; first() throws if the shadow
        // offers no second network.
        val lWifi = lManager.allNetworks.first { it != lManager.activeNetwork }
        // Every registered callback sees that network arrive and then vanish, so sign-in must
        // still go ahead after a non-active network is lost.
        shadowOf(lManager).networkCallbacks.forEach { it.onAvailable(lWifi); it.onLost(lWifi) }
        // Runs the work the callbacks posted before the form is used.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        login(TestServer.EMAIL, TestServer.PASSWORD)
        // nextStartedActivity removes the intent it returns, so the class check sits inside the
        // poll and runs on that same intent; the first started activity ends the wait, and if it
        // isn't Home the assertion fails at once.
        waitFor { shadowOf(mActivity).nextStartedActivity?.also { assertEquals(HomeActivity::class.java.name, it.component!!.className) } != null }
        // The toast text must match exactly, including the double space.
        assertEquals("Login  Success", ShadowToast.getTextOfLatestToast())

        val lPrefs = mActivity.getSharedPreferences(mActivity.packageName, Context.MODE_PRIVATE)
        assertTrue(lPrefs.getString("access_token", "")!!.isNotEmpty())
        assertTrue(lPrefs.getString("refresh_token", "")!!.isNotEmpty())
        assertEquals(TestServer.EMAIL, lPrefs.getString("user_email", ""))
        // "acc-1" is the account id the seed gives this user; PeersActivityTest writes the same
        // value under the same key.
        assertEquals("acc-1", lPrefs.getString("company_uniquepin", ""))
        assertEquals("Asia/Kolkata", lPrefs.getString("timezone_id", ""))
        assertTrue(lPrefs.getBoolean("is_new_activity_opened", false))
        // Sign-in registers exactly one device for the user on the server.
        assertEquals(1, TestServer.server.devices(TestServer.EMAIL).size)
        val lDb = YocoRoomDB.getDatabase(ApplicationProvider.getApplicationContext())
        // The Room query runs on its own thread because Room rejects queries on the main thread by
        // default; get() blocks until the seeded three active projects are counted.
        assertEquals(3, java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> { lDb.projectDao().getActiveProject().size }.get())
    }

    @Test
    fun googleAccountOnTheDeviceSignsIn() {
        // The device holds a Google account whose token the server's seed knows.
        val lManager = android.accounts.AccountManager.get(mActivity)
        val lAccount = android.accounts.Account("priya@gmail.com", "com.google")
        // The shadow AccountManager only holds accounts of a type whose authenticator is
        // registered, so the authenticator is added first.
        shadowOf(lManager).addAuthenticator("com.google")
        shadowOf(lManager).addAccount(lAccount)
        // The token is stored under this exact scope string, so the sign-in finds it only if it
        // asks for that token type.
        lManager.setAuthToken(lAccount, "oauth2:https://www.googleapis.com/auth/userinfo.profile", "google-token-user")

        mActivity.findViewById<android.view.View>(R.id.google_login_button).performClick()
        // The Google button starts the account chooser for a result; this takes that intent so its
        // result can be sent back.
        val lChooser = shadowOf(mActivity).nextStartedActivityForResult
        // Drains the same chooser intent from the started-activity queue so the wait below sees
        // Home and not the chooser.
        shadowOf(mActivity).nextStartedActivity // the chooser, answered below as the user picks
        // Delivers the account name and type as the chooser would when the user picks this
        // account.
        shadowOf(mActivity).receiveResult(lChooser.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME, lAccount.name)
                .putExtra(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, lAccount.type))
        waitFor { shadowOf(mActivity).nextStartedActivity?.also { assertEquals(HomeActivity::class.java.name, it.component!!.className) } != null }
        // The device account's name differs from TestServer.EMAIL, so the saved email has to come
        // from the server's answer for the token, not from the device account.
        assertEquals(TestServer.EMAIL, mActivity.getSharedPreferences(mActivity.packageName, Context.MODE_PRIVATE).getString("user_email", ""))
    }

    @Test
    fun mistakesAreRefusedWithTheirMessages() {
        // Four cases in order: empty email, empty password, malformed email and a wrong password;
        // each waits for its own message.
        login("", "x")
        waitFor { ShadowToast.getTextOfLatestToast() == "Please enter your email" }
        login(TestServer.EMAIL, "")
        waitFor { ShadowToast.getTextOfLatestToast() == "Please enter your password" }
        login("not-an-email", "x")
        waitFor { ShadowToast.getTextOfLatestToast() == "Please enter a valid email" }
        login(TestServer.EMAIL, "wrong-password")
        waitFor { ShadowToast.getTextOfLatestToast() == "Please Enter Valid Email and Password" }
        // No refused attempt may close the screen.
        assertFalse(mActivity.isFinishing)
    }

    @Test
    fun aRefusedAccountRequestShowsTheGenericError() {
        // The view model is called directly with a token issued for the user, skipping the form.
        signedIn()
        val lToken = OauthAccessToken().apply { accessToken = TestServer.server.issueAccessToken(TestServer.EMAIL) }
        // The token expires before the account request.
        TestServer.server.expireAccessTokens()
        mActivity.mLoginViewModel.getAccountDetailResponse(lToken)
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong !!!" }
    }
}
