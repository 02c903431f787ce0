/*
 * Callback that skips forward through the fragment's accessibility state, and does nothing if that
 * reference is null or cleared.
 */
package com.calbedex.android_sdk.ui.slider

import app.slider.StorySliderFragment

internal class DisposeReferenceLambda(
    private val fragment: StorySliderFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.accessibilityStateRef?.get()?.skipForward()
    }
}
