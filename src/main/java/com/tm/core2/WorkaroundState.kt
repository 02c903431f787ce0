/*
 * Computes the ANR workaround decision once per process, on the first read of avoidAnrEnabled.
 */
package com.tm.core2

internal object WorkaroundState {

    private val workaroundsHolder: Lazy<ImsWorkarounds> = lazy {
        ImsWorkarounds()
    }

    val avoidAnrEnabled: Boolean by lazy {
        workaroundsHolder.value.avoidAnrNeeded.value
    }
}
