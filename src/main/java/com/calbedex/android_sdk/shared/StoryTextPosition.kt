package com.calbedex.android_sdk.shared

enum class StoryTextPosition(val pos: String) {
    UNDEFINED("undefined"), INLINE("inline"), OUTSIDE_RIGHT("outside_right");

    internal companion object {}
}
