package com.calbedex.android_sdk.ui.view

import app.fenvilix.StoryAdapter
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel

class ThrottledClick(
    private val holder: StoryAdapter,
    private val story: StoryItemModel,
    private val position: Int,
    private val view: View
): suspend (CoroutineScope) -> Unit {

    // Delivers the click on the main thread unless a click is already being handled,
    // then releases the click lock after a short pause.
    override suspend operator fun invoke(scope: CoroutineScope) {
        var acquired = false
        withContext(Dispatchers.Main) {
            // getAndSet checks and takes the lock atomically, so only the first of overlapping
            // clicks fires.
            if (!holder.busy.getAndSet(true)) {
                acquired = true
                holder.onClick.invoke(story, position, view)
            }
        }
        if (!acquired) return
        // The lock stays held for 500 ms, dropping repeat taps in that window.
        delay(500)
        holder.busy.set(false)
    }

}
