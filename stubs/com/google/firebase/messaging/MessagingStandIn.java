// Stand-in for Firebase Cloud Messaging's delivery (not a Firebase class): finds the app's service
// declared in the manifest with the action com.google.firebase.MESSAGING_EVENT, creates it, attaches
// the application context, runs onCreate(), hands it the message or new token (which the instance id
// then hands out), then onDestroy().
// It runs on the calling thread.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class MessagingStandIn {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private MessagingStandIn() {
    }

    /** Delivers a data message to the app's FirebaseMessagingService.onMessageReceived. */
    public static void deliver(Context pContext, RemoteMessage pMessage) {
        FirebaseMessagingService lService = createService(pContext);
        try {
            lService.onMessageReceived(pMessage);
        } finally {
            lService.onDestroy();
        }
    }

    /**
     * Delivers a new device token to the app's FirebaseMessagingService.onNewToken; as with FCM, it
     * is from then on the token FirebaseInstanceId hands out.
     */
    public static void deliverNewToken(Context pContext, String pToken) {
        try {
            Field lToken = FirebaseInstanceId.class.getDeclaredField("mToken");
            lToken.setAccessible(true);
            lToken.set(FirebaseInstanceId.getInstance(), pToken);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot set the instance id token", e);
        }
        FirebaseMessagingService lService = createService(pContext);
        try {
            lService.onNewToken(pToken);
        } finally {
            lService.onDestroy();
        }
    }

    private static FirebaseMessagingService createService(Context pContext) {
        Context lApp = pContext.getApplicationContext() != null ? pContext.getApplicationContext() : pContext;
        Intent lIntent = new Intent(ACTION_MESSAGING_EVENT).setPackage(lApp.getPackageName());
        List<ResolveInfo> lFound = lApp.getPackageManager().queryIntentServices(lIntent, 0);
        if (lFound == null || lFound.isEmpty() || lFound.get(0).serviceInfo == null) {
            throw new IllegalStateException("No service with action " + ACTION_MESSAGING_EVENT
                    + " is declared in the manifest of " + lApp.getPackageName());
        }
        ServiceInfo lInfo = lFound.get(0).serviceInfo;
        try {
            Class<?> lClass = Class.forName(lInfo.name, true, lApp.getClassLoader());
            FirebaseMessagingService lService =
                    (FirebaseMessagingService) lClass.getDeclaredConstructor().newInstance();
            Method lAttach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            lAttach.setAccessible(true);
            lAttach.invoke(lService, lApp);
            lService.onCreate();
            return lService;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create the messaging service " + lInfo.name, e);
        }
    }
}
