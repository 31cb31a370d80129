// Stand-in for Firebase core (FirebaseApp): no google-services config and no network; it only
// remembers the application context so the other stand-ins (remote config) can read app resources.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context mContext;

    private FirebaseApp(Context pContext) {
        mContext = pContext;
    }

    /** Creates the default app on the first call; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context pContext) {
        if (sDefault == null) {
            Context lApp = pContext.getApplicationContext();
            sDefault = new FirebaseApp(lApp != null ? lApp : pContext);
        }
        return sDefault;
    }

    /** The default app; initializeApp(Context) must have been called first. */
    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("FirebaseApp is not initialized; call FirebaseApp.initializeApp(Context) first");
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
