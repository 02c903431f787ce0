/*
 * Builds a presentation entry for the story id, saves it through the view model's repository, then
 * tracks that same entry.
 */
package com.calbedex.android_sdk.ui.slider

import entity.PresentationEntry
import slider.StorySliderViewModel
import tracking.StoryTracker

internal suspend fun FetchStoryCoroutine2(
    storyId: Long,
    viewModel: StorySliderViewModel
) {
    val entry = PresentationEntry(storyId)
    viewModel.storiesRepository.saveEntries(entry)
    StoryTracker.track(entry)
}
