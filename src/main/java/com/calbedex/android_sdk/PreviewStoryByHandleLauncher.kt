/*
 * Starts the story slider activity for a handle through one lazily created launcher. A launch
 * first hands the playback behaviour to StoryPlaybackStore at index 0. It then builds an intent
 * carrying the handle and the config's query string, and starts it with a slide-up and fade-out
 * animation.
 */
package com.calbedex.android_sdk

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import com.calbedex.android_sdk.shared.StoryPlaybackBehaviour
import com.calbedex.android_sdk.ui.slider.CyteZoHandlerActivity
import app.cytezo.CalbedexEnvironment
import app.slider.StoryPlaybackStore

/**
 * Opens the preview of a story by its handle.
 */
@Keep
class PreviewStoryByHandleLauncher private constructor() {

    companion object {
        /**
         * lazy's default synchronized mode builds one shared instance on first use.
         */
        val INSTANCE: PreviewStoryByHandleLauncher by lazy {
            PreviewStoryByHandleLauncher()
        }
    }

    fun launch(
        context: Context,
        handle: String,
        config: CyteZoWidgetConfig? = null,
        playbackBehaviour: StoryPlaybackBehaviour? = null,
        flags: Int? = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    ) {
        // When CalbedexEnvironment.instance is not set, nothing is launched and no error is raised.
        if (CalbedexEnvironment.isInitialized()) CalbedexEnvironment.instance.run {
            // The behaviour is stored before the activity starts, and it is passed as given, even
            // when null.
            StoryPlaybackStore.setStory(0, playbackBehaviour)
            val startSliderScreenIntent =
                Intent(context, CyteZoHandlerActivity::class.java).apply {
                    // Null flags add none, while the default keeps the activity out of history and
                    // recents.
                    if (flags != null) {
                        addFlags(flags)
                    }
                    putExtra("handle", handle)
                    // Without a config this extra is null.
                    putExtra(
                        "query_params",
                        config?.toQueryString()
                    )
                }
            val activityOptions =
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.slide_up,
                    R.anim.getfade_out_slider_opening_animation
                ).toBundle()
            context.startActivity(startSliderScreenIntent, activityOptions)
        }
    }
}
