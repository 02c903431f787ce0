/*
 * Handles the outcome of a story deep link trigger by either playing the normal press animation or
 * marking the story seen without presenting it.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.shared.CyteZoStoryDeeplinkTriggerCompletion
import app.calbedex.model.StoryItemModel
import app.fenvilix.StoryAdapter
import app.fenvilix.StoryViewHolder

class DeeplinkCompletionHandler(
    private val adapter: StoryAdapter,
    private val item: StoryItem,
    private val story: StoryItemModel,
    private val callback: StoryViewHolder
) : (CyteZoStoryDeeplinkTriggerCompletion) -> Unit {
    override fun invoke(completion: CyteZoStoryDeeplinkTriggerCompletion) {
        // Completion values other than the two handled below do nothing.
        when (completion) {
            // This case passes the same adapter, item, story and holder to the press animation
            // that a normal tap would use.
            CyteZoStoryDeeplinkTriggerCompletion.OPEN_STORY_BY_DEFAULT -> {
                StoryAdapter.playPressAnimation(
                    adapter = adapter,
                    itemView = item,
                    story = story,
                    holder = this@DeeplinkCompletionHandler.callback
                )
            }
            // The story is not presented, but the item gets its overlay tint and the story goes to
            // the adapter's onStorySeenThroughDeepLink callback.
            CyteZoStoryDeeplinkTriggerCompletion.IGNORE_PRESENTING_STORY -> {
                item.applyOverlayColor()
                adapter.onStorySeenThroughDeepLink.invoke(story)
            }
            else -> Unit
        }
    }
}
