/*
 * Marks a story as seen when the slider needs a refresh and the given id equals its selected
 * story, then looks that id up in the slider adapter's story list.
 */
package com.calbedex.android_sdk.ui.slider

import entity.SeenEntry
import app.cytezo.CalbedexEnvironment
import tracking.StoryTracker
import app.slider.StorySliderFragment

suspend fun StoryLookupCoroutine(viewModel: StorySliderFragment, storyId: Long?) {
    if (viewModel.needsRefresh) {
        if (storyId != null) {
            if (storyId == viewModel.selectedStoryId) {
                // One SeenEntry object is both saved to the repository and handed to the tracker.
                val story = SeenEntry(storyId)
                viewModel.storiesRepository.save(story)
                StoryTracker.track(story)
            }
        }
    }

    val stories = viewModel.sliderAdapter.stories
    val story = stories.firstOrNull { it.data.id == storyId }
    if (story != null) {
        if (CalbedexEnvironment.instance.utility != null) {
            val itemPosition = viewModel.sliderAdapter.stories.indexOf(story)
        }
    }
}
