package com.calbedex.android_sdk.shared

enum class StoryAudioBehaviour(val value: String) {
    APPLY_CHANGE_FOR_SINGLE_STORY("APPLY_CHANGE_FOR_SINGLE_STORY")
}
