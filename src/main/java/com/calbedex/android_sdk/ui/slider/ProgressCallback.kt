/*
 * Key-press callback that closes the slider's viewer and then selects the current story, using id
 * 0 when no story is set.
 */
package com.calbedex.android_sdk.ui.slider

import app.slider.StoryFragment

class ProgressCallback(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() {
        val current = fragment.currentStory
        val storyId = current?.storyEntity?.storyId ?: 0L
        val storyEntity = current?.storyEntity

        val sliderRef = fragment.accessibilityStateRef?.get()
        // With no slider reference, nothing happens.
        if (sliderRef != null) {
            val viewer = sliderRef.viewer
            viewer.closeViewer()
            viewer.selectStory(storyId)
        }
    }
}
