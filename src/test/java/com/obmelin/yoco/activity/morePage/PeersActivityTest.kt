/*
 * Tests PeersActivity's list of clocked-in colleagues and its name search. setUp writes an access
 * token, the account pin and a time zone straight into the app's shared preferences instead of
 * signing in. names reads the rows the RecyclerView holds, and shows polls until they match,
 * moving the main looper 50 ms ahead on each try so posted and delayed work runs. The test checks
 * the empty state first, then two clocked-in peers, a photo, a filter that ignores case, and
 * closing the search.
 */
package com.obmelin.yoco.activity.morePage

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import com.obmelin.yoco.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PeersActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
        val lContext = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes at once, so the activities built later read these values.
        lContext.getSharedPreferences(lContext.packageName, Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1")
            .putString("timezone_id", "Asia/Kolkata")
            .commit()
    }

    private fun PeersActivity.names(): List<String> {
        val lList = findViewById<RecyclerView>(R.id.mPeersRv)
        // Only the rows attached to the list are read, not every item in the adapter.
        return (0 until lList.childCount).map { lList.getChildAt(it).findViewById<TextView>(R.id.mPeersNameTv).text.toString() }
    }

    private fun PeersActivity.shows(pNames: List<String>) =
        waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); names() == pNames }

    @Test
    fun listsTheClockedInColleaguesAndFiltersThemByName() {
        val lNobody = Robolectric.buildActivity(PeersActivity::class.java).setup().get()
        // The progress bar being gone marks the end of loading; with nobody clocked in, the
        // not-found text shows and the search icon is hidden.
        waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); lNobody.findViewById<View>(R.id.mPeersProgressBar).visibility == View.GONE }
        assertEquals(View.VISIBLE, lNobody.findViewById<View>(R.id.mPeersNotFoundTv).visibility)
        assertEquals(View.GONE, lNobody.findViewById<View>(R.id.mPeersSearchIv).visibility)

        val lNow = System.currentTimeMillis()
        // Maria clocked in 20 minutes ago and Ravi 30 minutes ago; the expected order puts Ravi,
        // the earlier clock-in, first.
        TestServer.server.clockIn("maria@example.com", "p-2", lNow - 20 * 60_000)
        TestServer.server.clockIn("ravi@example.com", "p-1", lNow - 30 * 60_000)
        val lPeers = Robolectric.buildActivity(PeersActivity::class.java).setup().get()
        lPeers.shows(listOf("Ravi Kumar", "Maria Lopez"))
        assertEquals(View.GONE, lPeers.findViewById<View>(R.id.mPeersNotFoundTv).visibility)
        val lPhoto = lPeers.findViewById<RecyclerView>(R.id.mPeersRv).getChildAt(0).findViewById<ImageView>(R.id.mPeerIv)
        // The photo loads later, so the poll keeps moving the looper until the first row's image
        // view has a drawable.
        waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); lPhoto.drawable != null }

        lPeers.findViewById<View>(R.id.mPeersSearchIv).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, lPeers.findViewById<View>(R.id.mSearchLayout).visibility)
        // Upper-case "LOP" must match inside "Lopez", so the filter ignores case and matches part
        // of a name.
        lPeers.findViewById<EditText>(R.id.mPeersSearchEt).setText("LOP")
        lPeers.shows(listOf("Maria Lopez"))

        lPeers.findViewById<View>(R.id.mSearchCloseIv).performClick()
        // Closing the search brings back both rows and hides the search field.
        lPeers.shows(listOf("Ravi Kumar", "Maria Lopez"))
        assertEquals(View.GONE, lPeers.findViewById<View>(R.id.mSearchLayout).visibility)
    }
}
