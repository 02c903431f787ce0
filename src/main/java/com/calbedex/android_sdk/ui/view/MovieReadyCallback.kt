/*
 * Adapts the optional callback into a no-argument function that reports true.
 */
package com.calbedex.android_sdk.ui.view

internal class MovieReadyCallback(private val callback: ((Boolean) -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke(true)
    }
}
