// Stand-in for Firebase Analytics: nothing is sent anywhere; each logged event is kept in a static
// in-memory list (FirebaseAnalytics.getLoggedEvents()) so tests and runs can look at them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** One logEvent call: the event name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String pName, Bundle pParams) {
            name = pName;
            params = pParams;
        }

        @Override
        public String toString() {
            return "LoggedEvent{" + name + ", " + params + "}";
        }
    }

    private static final List<LoggedEvent> sEvents = new ArrayList<>();
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context pContext) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String pName, Bundle pParams) {
        Bundle lCopy = pParams == null ? new Bundle() : new Bundle(pParams);
        synchronized (sEvents) {
            sEvents.add(new LoggedEvent(pName, lCopy));
        }
    }

    /** A snapshot of every event logged so far, oldest first (for tests and runs). */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (sEvents) {
            return Collections.unmodifiableList(new ArrayList<>(sEvents));
        }
    }

    /** Forgets the logged events (for tests). */
    public static void clearLoggedEvents() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }
}
