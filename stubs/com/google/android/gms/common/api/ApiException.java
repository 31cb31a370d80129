// Stand-in for the Play services ApiException: a failure carrying a status code
// (12501 = the user cancelled sign-in).
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mStatusCode;

    public ApiException(int pStatusCode, String pMessage) {
        super(pStatusCode + ": " + pMessage);
        mStatusCode = pStatusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
