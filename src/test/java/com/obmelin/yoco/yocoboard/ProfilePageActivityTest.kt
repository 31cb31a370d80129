/*
 * Checks that after ProfilePageActivity has been paused, stopped and destroyed, an update_profile
 * local broadcast no longer changes its name view, even though the stored user_name has changed.
 */
package com.obmelin.yoco.yocoboard

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfilePageActivityTest {

    @Test
    fun aClosedProfileTakesNoMoreUpdates() {
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        val lPrefs = lContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE)
        lPrefs.edit().putString("user_name", "Priya Sharma").commit()
        val lProfile = Robolectric.buildActivity(ProfilePageActivity::class.java).setup()
        val lName = lProfile.get().findViewById<TextView>(R.id.user_name_tv)
        // The TextView is looked up before the activity is destroyed, so its text can still be
        // read afterwards.
        lProfile.pause().stop().destroy()

        lPrefs.edit().putString("user_name", "Priya Rao").commit()
        LocalBroadcastManager.getInstance(lContext).sendBroadcast(Intent("update_profile"))
        // Idling delivers the broadcast, and the view must still show the name it had before
        // destruction.
        ShadowLooper.idleMainLooper()
        assertEquals("Priya Sharma", lName.text.toString())
    }
}
