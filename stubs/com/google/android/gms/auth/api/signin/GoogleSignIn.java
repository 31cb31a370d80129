// Stand-in for Google Sign-In: no Play services; the account comes from the device's AccountManager
// chooser started by GoogleSignInClient.getSignInIntent(), and is remembered until signOut().
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    /** Status code of a cancelled sign-in. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount sAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity pActivity, GoogleSignInOptions pOptions) {
        return new GoogleSignInClient(pOptions);
    }

    /**
     * Reads the account the chooser returned (AccountManager.KEY_ACCOUNT_NAME / KEY_ACCOUNT_TYPE).
     * No data or no account name gives a failed Task with ApiException 12501 (cancelled).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent pData) {
        String lName = pData == null ? null : pData.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (lName == null || lName.isEmpty()) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled: no account chosen"));
        }
        String lType = pData.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        GoogleSignInAccount lAccount = new GoogleSignInAccount(
                new Account(lName, lType == null || lType.isEmpty() ? GOOGLE_ACCOUNT_TYPE : lType));
        synchronized (GoogleSignIn.class) {
            sAccount = lAccount;
        }
        return Tasks.forResult(lAccount);
    }

    static synchronized void forgetAccount() {
        sAccount = null;
    }
}
