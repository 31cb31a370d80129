/*
 * Loads Firebase Remote Config values and hands them to a caller through a callback. The
 * constructor initializes Firebase for the given context, applies a one-hour minimum fetch
 * interval and registers in-app defaults from an XML resource. getRemoteConfigDetails then
 * fetches, activates and reports the full key-value map.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obmelin.yoco.R;
import com.obmelin.yoco.Util.YocoLog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

public class FirebaseRemoteConfigHelper {

    private String TAG = "FirebaseRemoteConfigHelper";

    Context mContext;

    /**
     * These are key names to look up in the map that is passed to FirebaseRemoteConfigCallBack.
     */
    public static String BLACKLISTED_ACCOUNTS = "android_uxcam_blacklist_accounts";
    public static String WHITELISTED_ACCOUNTS = "android_uxcam_whitelist_accounts";
    FirebaseRemoteConfig mRemoteConfig;

    private FirebaseRemoteConfigHelper() {

    }

    public FirebaseRemoteConfigHelper(Context pContext) {
        mContext = pContext;
        mRemoteConfig = FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(pContext));
        // With a 3600-second minimum interval, a fetch made within an hour of the last successful
        // one is served from cached values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mRemoteConfig.setConfigSettingsAsync(configSettings);
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void getRemoteConfigDetails(final FirebaseRemoteConfigCallBack pCallBack) {

        mRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    // onComplete runs whether the fetch succeeded or failed, and the task result
                    // is not checked. The callback therefore always receives getAll(), which after
                    // a failure holds the defaults or the values activated earlier. A logging
                    // error is caught first so that it cannot stop the callback.
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {

                        try {
                            YocoLog.info(TAG, "UXCamHelper task " + new ObjectMapper().writeValueAsString(mRemoteConfig.getAll()));
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }

                        pCallBack.onInfoFetched(mRemoteConfig.getAll());
                    }
                });
    }

    public interface FirebaseRemoteConfigCallBack {
        void onInfoFetched(Map<String, FirebaseRemoteConfigValue> pAll);
    }
}
