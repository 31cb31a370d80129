// Stand-in for the old Fabric Crashlytics: no reports are sent; the user's email, id and name are
// kept in memory.
package com.crashlytics.android;

public class Crashlytics {

    private static String sUserEmail;
    private static String sUserIdentifier;
    private static String sUserName;

    public static synchronized void setUserEmail(String pEmail) {
        sUserEmail = pEmail;
    }

    public static synchronized void setUserIdentifier(String pIdentifier) {
        sUserIdentifier = pIdentifier;
    }

    public static synchronized void setUserName(String pName) {
        sUserName = pName;
    }
}
