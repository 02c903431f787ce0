/*
 * Sets up touch handling for a story fragment: it may load the story HTML, then picks a touch
 * loader for the experience type and attaches it with the callbacks.
 */
package com.calbedex.android_sdk.ui.slider

import android.view.View
import com.calbedex.android_sdk.shared.WidgetExperienceType
import app.slider.StoryFragment
import app.slider.StoryTouchController
import app.slider.StoryTouchHandler
import app.slider.TouchListenerConfig
import util.hasHardwareKeyboard

/**
 * The root should already be laid out, since its width and height set the touch area and read as 0
 * before layout.
 */
suspend fun StoryFragment.sliderSetupCoroutine(root: View) {
    val sliderRef = accessibilityStateRef?.get()
    // The HTML loads here only when TalkBack is off or its state is unknown and no hardware
    // keyboard is attached.
    if (sliderRef == null || !sliderRef.isTalkBackEnabled()) {
        val hasHardwareKeyboard = context?.hasHardwareKeyboard() == true
        if (!hasHardwareKeyboard) {
            loadStoryHtml()
        }
    }

    // This when must cover every WidgetExperienceType; only the SHORTS handler is enabled
    // explicitly.
    storyLoader = when (experienceType) {
        WidgetExperienceType.STORY -> {
            StoryTouchController()
        }
        WidgetExperienceType.SHORTS -> {
            StoryTouchHandler().apply { enabled = true }
        }
    }
    (storyLoader)?.attach(
        config = TouchListenerConfig(
            webView = webView,
            cubeX = activeIndex,
            rootWidth = root.width.toFloat(),
            rootHeight = root.height.toFloat(),
            refTabLayout = accessibilityStateRef,
            onRelease = ReleaseCallback(this),
            onHold    = RefreshCallback(this),
            onKeyPress = ProgressCallback(this)
        )
    )

}
