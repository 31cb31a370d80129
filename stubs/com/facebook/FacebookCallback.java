// Stand-in for the Facebook SDK's FacebookCallback: how a login's outcome reaches the app.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT pResult);

    void onCancel();

    void onError(FacebookException pError);
}
