/*
 * Reads "query_params" and "position" from the fragment arguments and stores them, then runs
 * SliderSetupCoroutine each time the view lifecycle reaches CREATED.
 */
package com.calbedex.android_sdk.ui.slider

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.slider.StorySliderFragment

internal suspend fun StorySliderFragment.ArgumentsBinder(view: View) {
    arguments?.apply {
        val queryParams = getString("query_params")
        position = getInt("position")
        currentStory?.queryParams = queryParams
    }

    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        SliderSetupCoroutine(this@ArgumentsBinder, view)
    }
}
