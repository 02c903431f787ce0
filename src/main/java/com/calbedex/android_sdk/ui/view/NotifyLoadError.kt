/*
 * Reports a failed open or read as false on the main dispatcher; a null callback does nothing.
 */
package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyLoadError(private val callback: ((Boolean) -> Unit)?) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            callback?.invoke(false)
        }
    }
}
