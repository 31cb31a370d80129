/*
 * Fetches an account's peers from the clock service and exposes one preference lookup. The request
 * always sends limit 500 and source peers, and runs synchronously on the IO dispatcher.
 */
package com.obmelin.yoco.repository

import android.app.Application
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.network.pojo.peers.PeersResponse
import com.obmelin.yoco.network.retrofitBuilder.ClockBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class PeersRepository(pApplication: Application) {

    private val TAG = "PeersRepository"

    private val mPreference by lazy { Preference(pApplication) }

    suspend fun getAllPeers(
        pAccessToken: String,
        pAccountId: String
    ): Response<PeersResponse>? {
        return withContext(Dispatchers.IO) {
            var lResponse: Response<PeersResponse>? = null
            try {
                // Any exception from here on, not only IOException, is printed and leaves the
                // response null.
                val operations = ClockBuilder.peersService()
                lResponse = operations.getAllPeers(
                    pAccountId,
                    "BEARER $pAccessToken",
                    mutableMapOf("limit" to "500", "source" to "peers")
                ).execute()
            } catch (pException: Exception) {
                pException.printStackTrace()
            }

            // Null means an exception was thrown; HTTP error statuses still arrive as a non-null
            // Response.
            return@withContext lResponse
        }
    }

    fun getStringPreference(pKey: String): String {
        return mPreference.getStringData(pKey)
    }
}
