// Stand-in for a Firebase Cloud Messaging message: only the data payload, built by whoever delivers
// it with new RemoteMessage(dataMap), e.g. a map with "notify" -> "clockInOut".
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> pData) {
        mData = Collections.unmodifiableMap(pData == null ? new HashMap<String, String>() : new HashMap<>(pData));
    }

    public Map<String, String> getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + mData;
    }
}
