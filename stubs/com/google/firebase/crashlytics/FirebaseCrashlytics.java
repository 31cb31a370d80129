// Stand-in for Firebase Crashlytics: no reports are sent; the user id and custom keys are kept in
// memory (getUserId(), getCustomKeys()) so tests and runs can look at them.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics sInstance;

    private String mUserId;
    private final Map<String, String> mCustomKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setUserId(String pUserId) {
        mUserId = pUserId;
    }

    public synchronized void setCustomKey(String pKey, String pValue) {
        mCustomKeys.put(pKey, pValue);
    }

    /** The last id passed to setUserId, or null (for tests and runs). */
    public synchronized String getUserId() {
        return mUserId;
    }

    /** A snapshot of the custom keys set so far (for tests and runs). */
    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(mCustomKeys));
    }
}
