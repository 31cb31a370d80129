// Stand-in for the Facebook SDK's login activity: no Facebook app or web page; it answers the login
// at once with the token a run or test set (setNextToken), or with a cancel when none is set.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    /** The result extra that carries the token. */
    public static final String EXTRA_TOKEN = "com.facebook.token";

    private static String sNextToken;

    public static synchronized void setNextToken(String pToken) {
        sNextToken = pToken;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        String lToken;
        synchronized (FacebookActivity.class) {
            lToken = sNextToken;
        }
        if (lToken == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, lToken));
        }
        finish();
    }
}
