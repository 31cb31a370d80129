/*
 * Wraps Firebase Analytics and Crashlytics. The nested Event constants name analytics events, an
 * instance logs one of them with the user ID as its only parameter, and a static method tags crash
 * reports with the stored user's details.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalyticsHelper {

    public static class Event {

        public static final String SIGN_UP = "SignUp";
        public static final String SIGN_IN = "SignIn";
        public static final String SIGN_OUT = "SignOut";
        public static final String CLOCK_IN = "ClockIn";
        public static final String CLOCK_OUT = "ClockOut";
        public static final String TASK_UPDATE = "TaskUpdate";
        public static final String FEEDBACK = "Feedback ";
        public static final String CHANGE_PASSWORD = "ChangePassword";
        public static final String TIME_ZONE_UPDATE = "TimezoneUpdate";
    }

    private static final String USER_ID = "user_id";

    private FirebaseAnalytics mFireBaseAnalytics;

    public FireBaseAnalyticsHelper(Context context) {
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Each event carries a single user_id parameter. The ID comes from the caller rather than from
     * preferences.
     */
    public void logEvent(String event, String userId) {
        Bundle params = new Bundle();
        params.putString(USER_ID, userId);
        mFireBaseAnalytics.logEvent(event, params);
    }

    /**
     * Reads the same "yoco_prefences" file that FcmHelper writes. Nothing is set unless
     * is_loggedin is true, and any stored field that is absent is passed as an empty string.
     */
    public static void logUserInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        if(sharedPreferences.getBoolean("is_loggedin",false)){

            Crashlytics.setUserEmail(sharedPreferences.getString("user_email",""));
            Crashlytics.setUserIdentifier(sharedPreferences.getString("user_id",""));
            Crashlytics.setUserName(sharedPreferences.getString("user_name",""));


        }
    }
}
