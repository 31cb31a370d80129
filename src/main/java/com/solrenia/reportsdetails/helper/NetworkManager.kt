/*
 * Exposes connectivity as LiveData<Boolean>. While it has active observers, it listens for
 * ConnectivityManager network callbacks, posting true when a network becomes available and false
 * when one is lost. The callback is registered in onActive and removed in onInactive, so updates
 * stop once no observer is active. The value stays unset until the first callback.
 * isInternetAvailable checks the current active network on demand, apart from the callbacks.
 */
package com.solrenia.reportsdetails.helper

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData

class NetworkManager(
    private val pConnectivityManager: ConnectivityManager
) : LiveData<Boolean>() {

    private val TAG = "NetworkManager"

    /**
     * Convenience constructor that takes the ConnectivityManager from the application's system
     * services.
     */
    constructor(pApplication: Application) : this(
        pApplication.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    override fun onActive() {
        super.onActive()
        // Callbacks arrive for each network matching the request, so the posted value reflects the
        // most recent network event rather than an overall state.
        val networkRequest = NetworkRequest.Builder().build()
        pConnectivityManager.registerNetworkCallback(networkRequest, mNetworkCallback)
        Log.i(TAG,"onActive : Connected")
    }

    override fun onInactive() {
        super.onInactive()
        pConnectivityManager.unregisterNetworkCallback(mNetworkCallback)
        Log.i(TAG,"onInActive : Disconnect")
    }

    fun isInternetAvailable(): Boolean {
        // Returns true only when an active network exists, has capabilities and uses Wi-Fi or
        // cellular transport; other transports, such as Ethernet, give false.
        val network = pConnectivityManager.activeNetwork ?: return false
        val networkCapabilities = pConnectivityManager.getNetworkCapabilities(network)
                            ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    private val mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used because network callbacks run off the main thread; it delivers on
            // the main thread, and a quick series of posts may deliver only the last value.
            postValue(true)
            Log.i(TAG,"onAvailable : ${true}")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(false)
            Log.i(TAG,"onLost : ${false}")
        }
    }
}
