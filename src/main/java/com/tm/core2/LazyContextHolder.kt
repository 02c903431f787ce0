package com.tm.core2

import android.app.Application
import com.tm.netapi.ContextHolder

/**
 * applicationContext is fetched on first access to lazyHolder, then cached.
 */
class LazyContextHolder(@JvmField val context: Application) : ContextHolder {

    @JvmField
    val lazyHolder = lazy { context.applicationContext }

}
