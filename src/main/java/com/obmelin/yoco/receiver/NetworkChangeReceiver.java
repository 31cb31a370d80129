package com.obmelin.yoco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmelin.yoco.helpers.MobileHelper;

/**
 * Registered by HomePageActivity for connectivity changes; when the network is up it tells the
 * screens with the local broadcast "network_available_receiver".
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context pContext, Intent pIntent) {
        if (new MobileHelper().isNetworkAvailable(pContext)) {
            LocalBroadcastManager.getInstance(pContext).sendBroadcast(new Intent("network_available_receiver"));
        }
    }
}
