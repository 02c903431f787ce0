/*
 * Reports false on the main dispatcher after Movie.decodeStream returned null; a null callback is
 * skipped.
 */
package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotifyNullMovie(private val callback: ((Boolean) -> Unit)?) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            callback?.invoke(false)
        }
    }
}
