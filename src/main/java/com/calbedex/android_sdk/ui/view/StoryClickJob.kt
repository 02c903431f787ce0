package com.calbedex.android_sdk.ui.view

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter
import app.fenvilix.StoryViewHolder

internal suspend fun storyClickJob(
    adapter: StoryAdapter,
    story: StoryItemModel,
    holder: StoryViewHolder,
    item: StoryItem
) {
    val claimed = withContext(
        Dispatchers.Main) {
        // getAndSet checks and claims busy in one atomic step, so only the first of overlapping
        // clicks reaches onClick.
        if (!adapter.busy.getAndSet(true)) {
            adapter.onClick.invoke(story, holder.adapterPosition,
                item)
            true
        } else false
    }
    if (!claimed) return
    // Further clicks stay blocked until the delay has passed.
    delay(800L)
    adapter.busy.set(false)
}

/**
 * storyClickJob as the block StoryAdapter launches. The last argument is the block's continuation
 * in its compiled form; a new launch passes null and the block never reads it.
 */
internal class StoryClickJob(
    private val adapter: StoryAdapter,
    private val story: StoryItemModel,
    private val holder: StoryViewHolder,
    private val item: StoryItem,
    val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storyClickJob(adapter, story, holder, item)
}
