/*
 * Forwards a click only if presenter.busy was false, and the same getAndSet marks it true; this
 * class leaves resetting the flag to others.
 */
package com.calbedex.android_sdk.ui.view

import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter

internal class StoryDispatchOnceAlt(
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
