/*
 * Holds one lazy value that is built under a lock on first read and reused afterwards.
 */
package at.galvevio.android.meina1.util

import injection.ApplicationLazyInitializer

class ApplicationLazyHolder {
    val applicationLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, ApplicationLazyInitializer())
}
