/*
 * Application subclass that stores itself in a static field when constructed, so code without a
 * Context can reach the application context.
 */
package com.obmelin.yoco.Util

import android.app.Application
import android.content.Context

class ApplicationContext : Application(){

    init {
        instance = this
    }
    companion object YocoContext {
        var instance: ApplicationContext? = null
        /**
         * Throws NullPointerException if read before the Application object has been constructed,
         * because instance is still null.
         */
        val applicationContext: Context
            get() = instance!!.applicationContext
    }

}
