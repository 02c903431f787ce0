package com.calbedex.android_sdk.ui.slider

import java.io.Serializable

/**
 * Tracks which story is presented and which slide was last shown per story.
 */
internal class StoryPagePlaybackController {

    class PlaybackState(
        val currentStoryId: Long,
        storiesLastPresentedSlides: LinkedHashMap<Long, String>,
    ) : Serializable {
        /**
         * Holds the passed LinkedHashMap itself, keeping insertion order and Serializable.
         */
        val lastPresentedSlides: Map<Long, String> = storiesLastPresentedSlides
    }
}
