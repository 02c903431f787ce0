/*
 * Forwards a click to presenter.onClick only when presenter.busy was false, setting it true in the
 * same getAndSet step; it never clears the flag.
 */
package com.calbedex.android_sdk.ui.view

import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter

internal class StoryDispatchOnce(
    private val presenter: StoryAdapter,
    private val listener: StoryItemModel,
    private val index: Int,
    private val item: StoryItem
) {
    suspend operator fun invoke() {
        if (!presenter.busy.getAndSet(true)) {
            presenter.onClick(listener, index, item)
        }
    }
}
