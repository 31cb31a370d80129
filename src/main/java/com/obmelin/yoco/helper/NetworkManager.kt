package com.obmelin.yoco.helper

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Emits true or false as networks come and go. The callback is registered only while observers are
 * active.
 */
class NetworkManager(private val pConnectivityManager: ConnectivityManager) :
    LiveData<Boolean>() {

    private val TAG = "NetworkManager"

    constructor(pApplication: Application) :
            this(pApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    // The networks that are up, so losing one of them tells whether another is still there. The
    // callbacks add and remove on their own thread, and onInactive clears on the main thread.
    private val mNetworks = ConcurrentHashMap.newKeySet<Network>()

    private val mNetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(pNetwork: Network) {
                super.onAvailable(pNetwork)
                mNetworks.add(pNetwork)
                // postValue because ConnectivityManager callbacks do not run on the main thread.
                postValue(true)
                Log.i(TAG, "onAvailable : true")

            }

            override fun onLost(pNetwork: Network) {
                super.onLost(pNetwork)
                // Fires for each network, so false is posted only when no other network is up.
                mNetworks.remove(pNetwork)
                postValue(mNetworks.isNotEmpty())
                Log.i(TAG, "onLost : ${mNetworks.isNotEmpty()}")
            }
        }

    /**
     * Instant check: only Wi-Fi or cellular on the active network count. No active network gives
     * false.
     */
    fun isInternetAvailable(): Boolean {
        val mNetwork = pConnectivityManager.activeNetwork ?: return false
        val mNetworkCapability =
            pConnectivityManager.getNetworkCapabilities(mNetwork) ?: return false
        return mNetworkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || mNetworkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    override fun onActive() {
        super.onActive()
        val mNetworkRequest = NetworkRequest.Builder()
        pConnectivityManager.registerNetworkCallback(
            mNetworkRequest.build(), mNetworkCallback
        )
        Log.i(TAG, "onActive : Connected")
    }

    override fun onInactive() {
        super.onInactive()
        // Same callback object as in onActive, so it can be registered again on the next onActive.
        pConnectivityManager.unregisterNetworkCallback(mNetworkCallback)
        // The next registration reports the networks that are up again.
        mNetworks.clear()
        Log.i(TAG, "onInActive : Disconnect")
    }
}
