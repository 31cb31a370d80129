// Stand-in for the Facebook SDK's LoginManager: the login starts FacebookActivity for a result, as
// the real SDK starts its own; the activity's result, handed to the registered CallbackManager
// from the app's onActivityResult, sets the current token and calls the app's FacebookCallback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    /** The request code of the login, as the real SDK's. */
    public static final int REQUEST_CODE = 0xface;

    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager pCallbackManager, final FacebookCallback<LoginResult> pCallback) {
        pCallbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int pResultCode, Intent pData) {
                String lToken = pData == null ? null : pData.getStringExtra(FacebookActivity.EXTRA_TOKEN);
                if (pResultCode == Activity.RESULT_OK && lToken != null) {
                    AccessToken lAccessToken = new AccessToken(lToken);
                    AccessToken.setCurrentAccessToken(lAccessToken);
                    pCallback.onSuccess(new LoginResult(lAccessToken));
                } else {
                    pCallback.onCancel();
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity pActivity, Collection<String> pPermissions) {
        pActivity.startActivityForResult(new Intent(pActivity, FacebookActivity.class)
                .putStringArrayListExtra("permissions", new ArrayList<>(pPermissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
