// Stand-in for the Google Sign-In client: the sign-in intent is the platform chooser of the Google
// accounts on the device (AccountManager.newChooseAccountIntent); signOut forgets the picked account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class GoogleSignInClient {

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions pOptions) {
        mOptions = pOptions;
    }

    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, (List<Account>) null,
                new String[]{GoogleSignIn.GOOGLE_ACCOUNT_TYPE}, null, null, null, (Bundle) null);
    }

    public Task<Void> signOut() {
        GoogleSignIn.forgetAccount();
        return Tasks.forResult(null);
    }
}
