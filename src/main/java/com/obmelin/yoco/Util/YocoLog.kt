/*
 * Wraps android.util.Log at info, debug and error levels, prefixing each message with a fixed
 * marker; JvmStatic lets Java call these methods statically.
 */
package com.obmelin.yoco.Util

import android.util.Log

object YocoLog {

    const val TAG: String = "YocoLog -----------"

    @JvmStatic
    fun info(pTag: String, pMessage: String) {
        Log.i(pTag, "$TAG:  $pMessage")
    }

    @JvmStatic
    fun debug(pTag: String,  pMessage: String) {
        Log.d(pTag, "$TAG:  $pMessage")
    }

    @JvmStatic
    fun error(pTag: String,  pMessage: String) {
        Log.e(pTag, "$TAG:  $pMessage")
    }

}
