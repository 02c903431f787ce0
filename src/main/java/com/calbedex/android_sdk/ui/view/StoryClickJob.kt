package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItem2
import app.fenvilix.StoryAdapter
import app.fenvilix.StoryViewHolder

internal suspend fun storyClickJob(
    adapter: StoryAdapter,
    story: StoryItem2,
    holder: StoryViewHolder,
    item: StoryItem
) {
    withContext(
        Dispatchers.Main) {
        // getAndSet checks and claims busy in one atomic step, so only the first of overlapping
        // clicks reaches onClick.
        if (!adapter.busy.getAndSet(true))
            adapter.onClick.invoke(story, holder.adapterPosition,
                item)
    }
    // Further clicks stay blocked until the delay has passed.
    delay(800L)
    adapter.busy.set(false)
}
