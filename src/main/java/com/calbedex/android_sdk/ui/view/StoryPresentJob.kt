/*
 * Presents a story on the main thread, then clears the adapter's busy flag after a 500 ms pause;
 * this function only clears the flag and never sets it.
 */
package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter

internal suspend fun storyPresentJob(adapter: StoryAdapter, story: StoryItemModel, position: Int, item: StoryItem) {
    withContext(
        Dispatchers.Main) {
        StoryDispatchOnceAlt(adapter, story, position, item).invoke()
    }
    // Because the flag is cleared only after the delay, a click checked against busy within 500 ms
    // is refused.
    delay(500L)
    adapter.busy.set(false)
}

/** storyPresentJob as the block StoryItemKeyListener launches. */
internal class StoryPresentJob(
    private val adapter: StoryAdapter,
    private val story: StoryItemModel,
    private val position: Int,
    private val item: StoryItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storyPresentJob(adapter, story, position, item)
}
