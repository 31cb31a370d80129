package com.obmelin.yoco.yocoboard

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PeersActivityTest {

    @Before
    fun setUp() {
        TestServer.fresh()
    }

    @Test
    fun aRefreshChangesTheListOnlyWhenTheScreenTakesTheFetchedPage() {
        val lNow = System.currentTimeMillis()
        TestServer.server.clockIn("ravi@example.com", "p-1", lNow - 3_600_000)
        TestServer.server.clockIn("maria@example.com", "p-2", lNow - 1_800_000)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE).edit()
            .putString("access_token", TestServer.server.issueAccessToken(TestServer.EMAIL))
            .putString("company_uniquepin", "acc-1").commit()
        // each fetch runs on a thread of its own when the test lets it
        val lFetches = mutableListOf<Runnable>()
        ShadowPausedAsyncTask.overrideExecutor { lFetches.add(it) }
        fun fetch() = thread { lFetches.removeAt(0).run() }.join()

        val lPeers = Robolectric.buildActivity(PeersActivity::class.java).setup().get()
        val lList = lPeers.findViewById<RecyclerView>(R.id.peers_rv)
        fetch()
        ShadowLooper.idleMainLooper()
        assertEquals(2, lList.adapter!!.itemCount)

        TestServer.server.clockOut("maria@example.com", lNow)
        lPeers.FetchPeersAsyncTask().execute("acc-1") // as pull-to-refresh starts it
        fetch()
        assertEquals(2, lList.adapter!!.itemCount)
        ShadowLooper.idleMainLooper()
        assertEquals(1, lList.adapter!!.itemCount)
    }
}
