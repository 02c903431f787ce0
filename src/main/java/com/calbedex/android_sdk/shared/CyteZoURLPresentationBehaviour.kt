/*
 * Each value equals its constant's name; StoryViewerActivity finds constants by value.
 */
package com.calbedex.android_sdk.shared

enum class CyteZoURLPresentationBehaviour(val value: String) {
    EXTERNAL_BROWSER("EXTERNAL_BROWSER"), IN_APP_BROWSER("IN_APP_BROWSER")
}
