// Stand-in for Fabric: no SDK is started; with() only hands back an instance.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context pContext, Object... pKits) {
        return new Fabric();
    }
}
