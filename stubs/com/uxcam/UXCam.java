// Stand-in for the UXCam SDK: nothing is recorded or uploaded; the key, session state, user identity
// and user properties are kept in static fields so tests and runs can look at them.
package com.uxcam;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UXCam {

    private static String sKey;
    private static boolean sSessionRunning;
    private static String sUserIdentity;
    private static final Map<String, String> sUserProperties = new LinkedHashMap<>();

    private UXCam() {
    }

    public static synchronized void startWithKey(String pKey) {
        sKey = pKey;
        sSessionRunning = true;
    }

    public static synchronized void setUserIdentity(String pIdentity) {
        sUserIdentity = pIdentity;
    }

    public static synchronized void setUserProperty(String pKey, String pValue) {
        sUserProperties.put(pKey, pValue);
    }

    public static synchronized void cancelCurrentSession() {
        sSessionRunning = false;
    }

    // ---- Read-back for tests and runs (not part of what the app calls) ----

    /** The key from the last startWithKey, or null if never started. */
    public static synchronized String getStartedKey() {
        return sKey;
    }

    /** True after startWithKey until cancelCurrentSession. */
    public static synchronized boolean isSessionRunning() {
        return sSessionRunning;
    }

    public static synchronized String getUserIdentity() {
        return sUserIdentity;
    }

    public static synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sUserProperties));
    }

    /** Forgets everything (for tests). */
    public static synchronized void reset() {
        sKey = null;
        sSessionRunning = false;
        sUserIdentity = null;
        sUserProperties.clear();
    }
}
