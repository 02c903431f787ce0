/*
 * Records a story as seen by saving a SeenEntry and passing it to StoryTracker, then tells the SDK
 * listener the story was opened.
 */
package com.calbedex.android_sdk.ui.slider

import analytics.StoryTracker
import com.calbedex.android_sdk.shared.StoryType
import core.SdkEnvironment
import entity.SeenEntry
import entity.StoryEntity
import item.StoryItem

suspend fun CyteZoHandlerActivity.loadStoryCoroutine(storyId: Long?) {
    // A null storyId throws NullPointerException before anything is saved.
    val id = storyId!!

    val entry = SeenEntry(id)
    storiesRepository.saveSnapshots(entry)
    StoryTracker.trackSeen(entry)
    // The listener receives a StoryItem holding only the id, -1L, empty strings and list, nulls
    // and StoryType.DEFAULT.
    val item = StoryItem(
        StoryEntity(
            id,
            -1L,
            "",
            emptyList(),
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "",
            null,
            null,
            null,
            null,
            StoryType.DEFAULT,
            null,
            null,
            null
        ),
        null,
        null
    )
    SdkEnvironment.instance.listener?.onStoryOpened(item)
}
