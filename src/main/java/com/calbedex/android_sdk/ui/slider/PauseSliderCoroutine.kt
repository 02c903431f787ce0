/*
 * Suspending helper whose only step is reloading the fragment's story HTML.
 */
package com.calbedex.android_sdk.ui.slider

import app.slider.StoryFragment

suspend fun StoryFragment.pauseSliderCoroutine() {
    loadStoryHtml()
}
