/*
 * Saves a PresentationEntry for the story id through the repository, then reports it to
 * StoryTracker.
 */
package com.calbedex.android_sdk.ui.slider

import analytics.StoryTracker
import entity.PresentationEntry

suspend fun CyteZoHandlerActivity.fetchStoryCoroutine(storyId: Long) {
    val entry = PresentationEntry(storyId)
    storiesRepository.saveEntries(entry)
    StoryTracker.trackPresentation(entry)
}
