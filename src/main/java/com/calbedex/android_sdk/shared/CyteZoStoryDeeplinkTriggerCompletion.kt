/*
 * Two completion choices for a story deeplink trigger, with no data.
 */
package com.calbedex.android_sdk.shared

enum class CyteZoStoryDeeplinkTriggerCompletion {
    OPEN_STORY_BY_DEFAULT, IGNORE_PRESENTING_STORY
}
