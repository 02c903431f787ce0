/*
 * Runs a SliderLoader load for the fragment while its lifecycle is at least CREATED, and suspends
 * the caller until the fragment is destroyed.
 */
package com.calbedex.android_sdk.ui.slider

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.slider.StorySliderFragment

internal class SliderCreateLauncher(
    private val fragment: StorySliderFragment,
    private val forceRefresh: Boolean
) {
    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SliderLoader(fragment, forceRefresh).load()
        }
    }
}
