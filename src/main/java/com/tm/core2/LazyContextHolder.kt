package com.tm.core2

import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.tm.netapi.ContextHolder

/**
 * applicationContext is fetched on first access to lazyHolder, then cached.
 */
class LazyContextHolder(@JvmField val context: MeinA1Application) : ContextHolder {

    @JvmField
    val lazyHolder = lazy { context.applicationContext }

}
