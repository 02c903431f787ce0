/*
 * Wraps an Application, reading its application context lazily on first access.
 */
package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application

class LazyContextHolder(@JvmField val context: Application) {

    @JvmField
    val lazyHolder = lazy { context.applicationContext }

}
