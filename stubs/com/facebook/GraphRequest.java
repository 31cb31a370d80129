// Stand-in for the Facebook SDK's GraphRequest: no Graph API; the "me" request answers, on the main
// thread, with the profile a run or test set (setMe), or with a null object when none is set.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject pObject, GraphResponse pResponse);
    }

    private static JSONObject sMe;

    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters;

    private GraphRequest(GraphJSONObjectCallback pCallback) {
        mCallback = pCallback;
    }

    public static synchronized void setMe(JSONObject pMe) {
        sMe = pMe;
    }

    public static GraphRequest newMeRequest(AccessToken pAccessToken, GraphJSONObjectCallback pCallback) {
        return new GraphRequest(pCallback);
    }

    public void setParameters(Bundle pParameters) {
        mParameters = pParameters;
    }

    public void executeAsync() {
        final JSONObject lMe;
        synchronized (GraphRequest.class) {
            lMe = sMe;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(lMe, new GraphResponse());
            }
        });
    }
}
