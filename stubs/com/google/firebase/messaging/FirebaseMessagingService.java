// Stand-in for the Firebase Cloud Messaging service base class: no connection to FCM; messages and
// new tokens reach the app's subclass only when something calls MessagingStandIn.deliver(...) or
// MessagingStandIn.deliverNewToken(...).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
