/*
 * Open Application subclass whose onCreate does nothing beyond calling super.
 */
package com.pelroto.baselibrary.base

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
