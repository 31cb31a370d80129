// Stand-in for a Google Sign-In account: wraps the Google account the user picked from the device's
// AccountManager chooser (for Google accounts the account name is the email address).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {

    private final Account mAccount;

    GoogleSignInAccount(Account pAccount) {
        mAccount = pAccount;
    }

    public Account getAccount() {
        return mAccount;
    }

    public String getEmail() {
        return mAccount.name;
    }
}
