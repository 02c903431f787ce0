/*
 * Three story playback behaviours, none carrying data beyond its name.
 */
package com.calbedex.android_sdk.shared

enum class StoryPlaybackBehaviour {
    ALWAYS_RESUME_STORY_WHERE_STOPPED, RESTART_STORIES_ON_APP_LAUNCH, RESTART_STORIES_WHEN_OPEN
}
