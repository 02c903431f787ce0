package com.calbedex.android_sdk.ui.view

import app.fenvilix.StoryAdapter
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel

class DebouncedClick(
    private val holder: StoryAdapter,
    private val story: StoryItemModel,
    private val position: Int,
    private val view: View
) : suspend (CoroutineScope) -> Unit {

    // Delivers the click on the main thread unless a click is already being handled,
    // then releases the click lock after a short pause.
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // Atomic getAndSet lets only one invocation take the lock, so concurrent taps can't
            // both fire.
            if (!holder.busy.getAndSet(true)) {
                holder.onClick.invoke(story, position, view)
            }
        }
        // Holding the lock 500 ms after delivery swallows rapid repeat taps.
        delay(500)
        holder.busy.set(false)
    }

}
