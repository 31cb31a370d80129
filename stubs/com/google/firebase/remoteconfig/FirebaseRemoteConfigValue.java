// Stand-in for a Firebase Remote Config value: a string read from the app's defaults XML, read
// with asString() (toString() is Object's, as on Firebase's own value).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    private final String mValue;

    FirebaseRemoteConfigValue(String pValue) {
        mValue = pValue == null ? "" : pValue;
    }

    public String asString() {
        return mValue;
    }
}
