/*
 * Hold callback that resumes the fragment's story each time it is invoked.
 */
package com.calbedex.android_sdk.ui.slider

import app.slider.StoryFragment

class RefreshCallback(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() { fragment.resumeStory() }
}
