package com.obmelin.yoco

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start (README: mvn -B test -Dtest=Start, optionally with
 * -Dstart.email=... -Dstart.password=... to sign in): with the stub server running, launches the
 * manifest's launcher activity as a phone would, follows what it starts, then prints the activity on
 * screen with its visible texts and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class Start {

    @Test
    fun start() {
        println("stub server: ${TestServer.fresh().url()}")
        deviceReady()
        val lContext = ApplicationProvider.getApplicationContext<android.content.Context>()
        var lIntent: Intent? = lContext.packageManager.getLaunchIntentForPackage(lContext.packageName)
        var lActivity: Activity? = null
        // Optional: sign in as a user would, with -Dstart.email=... -Dstart.password=...
        val lEmail = System.getProperty("start.email")
        // Each screen may hand over to the next (the splash does after a second).
        while (lIntent != null) {
            @Suppress("UNCHECKED_CAST")
            val lClass = Class.forName(lIntent!!.component!!.className) as Class<Activity>
            val lShown = Robolectric.buildActivity(lClass, lIntent).setup().get()
            lActivity = lShown
            networkUp()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            lIntent = shadowOf(lShown).nextStartedActivity
            if (lIntent == null && lShown is com.obmelin.yoco.activity.LoginActivity && lEmail != null) {
                lShown.findViewById<EditText>(R.id.mEmailEt).setText(lEmail)
                lShown.findViewById<EditText>(R.id.mPasswordEt).setText(System.getProperty("start.password", ""))
                lShown.findViewById<View>(R.id.mLoginBt).performClick()
                println("signing in as $lEmail")
                try {
                    waitFor(20_000) { shadowOf(lShown).nextStartedActivity.also { lIntent = it } != null }
                } catch (e: AssertionError) {
                    println("still on the login screen: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
                }
            }
        }
        // Let the screen load what it asks the server for.
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val lRoot = lActivity!!.window.decorView
        println("on screen: ${lActivity.javaClass.name}")
        visibleTexts(lRoot).forEach { println("  $it") }
        val lBitmap = Bitmap.createBitmap(lRoot.width, lRoot.height, Bitmap.Config.ARGB_8888)
        lRoot.draw(Canvas(lBitmap))
        val lOut = File(System.getProperty("yoco.screenshot.dir", "target"), "start.png")
        FileOutputStream(lOut).use { lBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${lOut.absolutePath}")
    }

    private fun visibleTexts(pView: View): List<String> {
        if (!pView.isShown) return emptyList()
        if (pView is ViewGroup) return (0 until pView.childCount).flatMap { visibleTexts(pView.getChildAt(it)) }
        if (pView is EditText) {
            val lHint = pView.hint ?: generateSequence(pView.parent) { it.parent }
                .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull()?.hint
            return listOf("[${lHint ?: ""}] ${pView.text}")
        }
        if (pView is TextView && pView.text.isNotBlank()) return listOf(pView.text.toString())
        return emptyList()
    }
}
