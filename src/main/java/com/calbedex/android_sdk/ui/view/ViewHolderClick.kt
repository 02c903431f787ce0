package com.calbedex.android_sdk.ui.view

import app.fenvilix.StoryAdapter
import app.fenvilix.StoryViewHolder
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel

class ViewHolderClick(
    private val holder: StoryAdapter,
    private val story: StoryItemModel,
    private val viewHolder: StoryViewHolder,
    private val view: View
) : suspend (CoroutineScope) -> Unit {

    // Delivers the click with the holder's current adapter position on the main thread
    // unless a click is already being handled, then releases the click lock after a pause.
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (!holder.busy.getAndSet(true)) {
                // adapterPosition is read at click time, so it follows moves since binding; it can
                // be NO_POSITION (-1).
                holder.onClick.invoke(story, viewHolder.adapterPosition, view)
            }
        }
        // The lock is held 800 ms here, so repeat taps within that window are dropped.
        delay(800)
        holder.busy.set(false)
    }

}
