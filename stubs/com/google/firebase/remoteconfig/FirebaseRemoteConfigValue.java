// Stand-in for a Firebase Remote Config value: a string read from the app's defaults XML.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    private final String mValue;

    FirebaseRemoteConfigValue(String pValue) {
        mValue = pValue == null ? "" : pValue;
    }

    public String asString() {
        return mValue;
    }

    /** The string value (the app calls toString() to read it). */
    @Override
    public String toString() {
        return mValue;
    }
}
