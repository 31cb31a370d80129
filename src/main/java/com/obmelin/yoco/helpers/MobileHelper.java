package com.obmelin.yoco.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device checks for the screens.
 */
public class MobileHelper {

    /**
     * True when the device has an active, connected network.
     */
    public boolean isNetworkAvailable(Context pContext) {
        ConnectivityManager lManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo lNetworkInfo = lManager.getActiveNetworkInfo();
        return lNetworkInfo != null && lNetworkInfo.isConnected();
    }
}
