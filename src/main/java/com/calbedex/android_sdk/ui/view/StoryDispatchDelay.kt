/*
 * Runs a guarded click on the main dispatcher, then clears presenter.busy after a pause.
 */
package com.calbedex.android_sdk.ui.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter

internal class StoryDispatchDelay(
    private val presenter: StoryAdapter,
    private val listener: StoryItemModel,
    private val index: Int,
    private val item: StoryItem
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { StoryDispatchOnce(presenter, listener, index, item).invoke() }
        // For 500 ms the flag stays set, so any click dispatched through StoryDispatchOnce in that
        // window is dropped.
        kotlinx.coroutines.delay(500)
        presenter.busy.set(false)
    }
}
