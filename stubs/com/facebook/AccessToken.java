// Stand-in for the Facebook SDK's AccessToken: the token string of a Facebook login, and the
// current token kept in memory (no cache on disk).
package com.facebook;

public final class AccessToken {

    private static AccessToken sCurrent;

    private final String mToken;

    public AccessToken(String pToken) {
        mToken = pToken;
    }

    public String getToken() {
        return mToken;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken pToken) {
        sCurrent = pToken;
    }
}
