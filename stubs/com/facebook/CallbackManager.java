// Stand-in for the Facebook SDK's CallbackManager: the activity hands it its activity results, and it
// passes the one of a registered request code (the login's) to the handler registered for it.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** What LoginManager registers: it turns the login activity's result into a callback call. */
    public interface ResultHandler {
        void onActivityResult(int pResultCode, Intent pData);
    }

    private final Map<Integer, ResultHandler> mHandlers = new HashMap<>();

    public void registerHandler(int pRequestCode, ResultHandler pHandler) {
        mHandlers.put(pRequestCode, pHandler);
    }

    /** Returns false when no handler is registered for pRequestCode. */
    public boolean onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        ResultHandler lHandler = mHandlers.get(pRequestCode);
        if (lHandler == null) {
            return false;
        }
        lHandler.onActivityResult(pResultCode, pData);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
