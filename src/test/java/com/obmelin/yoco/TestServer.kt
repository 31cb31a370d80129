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
