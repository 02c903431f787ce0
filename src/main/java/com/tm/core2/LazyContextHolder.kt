package com.tm.core2

import android.app.Application

/**
 * applicationContext is fetched on first access to lazyHolder, then cached.
 */
class LazyContextHolder(@JvmField val context: Application) {

    @JvmField
    val lazyHolder = lazy { context.applicationContext }

}
