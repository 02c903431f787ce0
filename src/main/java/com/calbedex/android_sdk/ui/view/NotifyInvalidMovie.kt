/*
 * Reports false to the optional callback on the main dispatcher; a null callback makes this a
 * no-op.
 */
package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyInvalidMovie(private val callback: ((Boolean) -> Unit)?) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            callback?.invoke(false)
        }
    }
}
