// Stand-in for Firebase Instance ID: no registration with Google; the device token is a random UUID
// made on the device the first time it is asked for, and kept in memory for the life of the process
// (MessagingStandIn.deliverNewToken replaces it, as FCM's token refresh would).
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private String mToken;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString();
        }
        return mToken;
    }
}
