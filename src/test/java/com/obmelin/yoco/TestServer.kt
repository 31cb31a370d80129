package com.obmelin.yoco

import server.StubServer

/**
 * The stub server of the tests: started once per class loader on a free port, before the app's
 * Constants read the "yoco.server" setting, and reset to its seed for each test.
 */
object TestServer {

    const val EMAIL = "user@example.com"
    const val PASSWORD = "secret123"

    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("yoco.server", it.url()) }
    }

    fun fresh(): StubServer = server.also { it.reset() }
}

/**
 * Runs the main looper until pCondition holds; the app's network calls run on other threads. The
 * looper's clock moves a frame (16 ms) a round, so data binding, which applies on the next frame, runs.
 */
fun waitFor(pTimeoutMs: Long = 10_000, pCondition: () -> Boolean) {
    val lEnd = System.currentTimeMillis() + pTimeoutMs
    while (!pCondition()) {
        if (System.currentTimeMillis() > lEnd) throw AssertionError("timed out")
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/**
 * Tells the app's network callbacks that the network is up, as the platform does on a phone.
 */
fun networkUp() {
    val lManager = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(android.net.ConnectivityManager::class.java)
    org.robolectric.Shadows.shadowOf(lManager).networkCallbacks.forEach { it.onAvailable(lManager.activeNetwork!!) }
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/**
 * What a phone has before the app runs: a device id.
 */
fun deviceReady() {
    val lContext = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    android.provider.Settings.Secure.putString(lContext.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
}

/**
 * Puts the prefs as a sign-in with email and password leaves them (LoginViewModel and ApiParser),
 * with a fresh access token for the seeded user.
 */
fun signedIn() {
    val lContext = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    lContext.getSharedPreferences(lContext.packageName, android.content.Context.MODE_PRIVATE).edit()
        .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
        .putLong("token_expiry_time", System.currentTimeMillis() + 7_200_000)
        .putString("user_name", "Priya Sharma").putString("user_email", TestServer.EMAIL)
        .putString("user_id", "c-100").putString("user_role", "user")
        .putString("company_uniquepin", "acc-1").putString("company_name", "Acme")
        .putString("company_display_name", "Acme").putString("type", "active")
        .putString("timezone_id", "Asia/Kolkata").putString("starting_day_of_week", "MON")
        .putBoolean("is_clock_permission", true).putBoolean("is_new_activity_opened", true)
        .commit()
}

/**
 * The texts of the views shown in pActivity's window (a snackbar's among them).
 */
fun shownTexts(pActivity: android.app.Activity): List<String> {
    val lTexts = mutableListOf<String>()
    fun walk(pView: android.view.View) {
        if (pView is android.widget.TextView) lTexts.add(pView.text.toString())
        if (pView is android.view.ViewGroup) for (i in 0 until pView.childCount) walk(pView.getChildAt(i))
    }
    walk(pActivity.window.decorView)
    return lTexts
}

/**
 * The rows of a report page, laid out: its total, then each day's label and hours.
 */
fun reportRows(pPage: android.view.View): List<String> {
    val lList = pPage.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mReportRV)
    lList.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    lList.layout(0, 0, 1000, 4000)
    return listOf(pPage.findViewById<android.widget.TextView>(R.id.mReportTotalHours).text.toString()) + (0 until lList.childCount).flatMap {
        val lRow = lList.getChildAt(it)
        listOf(lRow.findViewById<android.widget.TextView>(R.id.mReportDateTV).text.toString(), lRow.findViewById<android.widget.TextView>(R.id.mReportHoursTV).text.toString())
    }
}

/**
 * Signs the seeded user in through LoginActivity, as a new user would; Home is then ready to start.
 */
fun signIn() {
    deviceReady()
    val lLogin = org.robolectric.Robolectric.buildActivity(com.obmelin.yoco.activity.LoginActivity::class.java).setup().get()
    networkUp()
    lLogin.findViewById<android.widget.EditText>(R.id.mEmailEt).setText(TestServer.EMAIL)
    lLogin.findViewById<android.widget.EditText>(R.id.mPasswordEt).setText(TestServer.PASSWORD)
    lLogin.findViewById<android.view.View>(R.id.mLoginBt).performClick()
    waitFor { org.robolectric.Shadows.shadowOf(lLogin).nextStartedActivity != null }
}

/**
 * Builds and starts the activity that pActivity started last, as the system would; it must be a pClass.
 */
fun <T : android.app.Activity> next(pActivity: android.app.Activity, pClass: Class<T>): T {
    val lIntent = org.robolectric.Shadows.shadowOf(pActivity).nextStartedActivity
    org.junit.Assert.assertEquals(pClass.name, lIntent?.component?.className)
    return org.robolectric.Robolectric.buildActivity(pClass, lIntent).setup().get()
}

/**
 * The older Java version as a phone starts it: its splash, which routes a signed-out user to its login.
 * Its AsyncTasks then run on the test's thread, each when started, so none outlives the test.
 */
fun oldLogin(): com.obmelin.yoco.yocoboard.LoginPageActivity {
    org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor { it.run() }
    val lLanding = org.robolectric.Robolectric.buildActivity(com.obmelin.yoco.yocoboard.LandingPageActivity::class.java).setup().get()
    org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    return next(lLanding, com.obmelin.yoco.yocoboard.LoginPageActivity::class.java)
}
