// Stand-in for Firebase Remote Config: no network; values come from the app's defaults XML
// (setDefaultsAsync(R.xml.remote_config_defaults) parses the <defaultsMap><entry><key>..</key>
// <value>..</value></entry></defaultsMap> resource), and fetchAndActivate() changes nothing.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final Map<FirebaseApp, FirebaseRemoteConfig> sInstances = new HashMap<>();

    private final FirebaseApp mApp;
    private final Map<String, FirebaseRemoteConfigValue> mValues = new LinkedHashMap<>();
    private FirebaseRemoteConfigSettings mSettings;

    private FirebaseRemoteConfig(FirebaseApp pApp) {
        mApp = pApp;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp pApp) {
        if (pApp == null) {
            throw new NullPointerException("FirebaseApp");
        }
        synchronized (sInstances) {
            FirebaseRemoteConfig lConfig = sInstances.get(pApp);
            if (lConfig == null) {
                lConfig = new FirebaseRemoteConfig(pApp);
                sInstances.put(pApp, lConfig);
            }
            return lConfig;
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings pSettings) {
        // The settings are only stored: nothing in this stub reads them, while Firebase uses the
        // minimum fetch interval to decide whether a fetch may go to the network.
        mSettings = pSettings;
        return Tasks.forResult(null);
    }

    /** Reads the defaults XML resource now; the Task fails if the resource cannot be parsed. */
    public Task<Void> setDefaultsAsync(int pXmlResId) {
        Map<String, String> lDefaults;
        try (XmlResourceParser lParser = mApp.getApplicationContext().getResources().getXml(pXmlResId)) {
            lDefaults = readDefaults(lParser);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            for (Map.Entry<String, String> lEntry : lDefaults.entrySet()) {
                mValues.put(lEntry.getKey(), new FirebaseRemoteConfigValue(lEntry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>. */
    static Map<String, String> readDefaults(XmlPullParser pParser) throws Exception {
        Map<String, String> lDefaults = new LinkedHashMap<>();
        String lKey = null;
        String lValue = null;
        for (int lEvent = pParser.getEventType(); lEvent != XmlPullParser.END_DOCUMENT; lEvent = pParser.next()) {
            if (lEvent == XmlPullParser.START_TAG) {
                String lTag = pParser.getName();
                if ("entry".equals(lTag)) {
                    lKey = null;
                    lValue = null;
                } else if ("key".equals(lTag)) {
                    lKey = pParser.nextText().trim();
                } else if ("value".equals(lTag)) {
                    lValue = pParser.nextText();
                }
            } else if (lEvent == XmlPullParser.END_TAG && "entry".equals(pParser.getName())) {
                if (lKey != null && !lKey.isEmpty()) {
                    lDefaults.put(lKey, lValue == null ? "" : lValue);
                }
                lKey = null;
                lValue = null;
            }
        }
        return lDefaults;
    }

    /** Nothing to fetch; completes at once with false (no fetched values were activated). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** Every key with its value (the defaults read so far). */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(mValues);
    }
}
