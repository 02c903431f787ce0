package com.calbedex.android_sdk.shared

enum class StoryTextPosition(val pos: String) {
    UNDEFINED("undefined"), INLINE("inline"), OUTSIDE_RIGHT("outside_right");

    internal companion object {}
}

/** The position with this value, or null for a missing or unknown one. */
internal fun StoryTextPosition.Companion.fromString(value: String?): StoryTextPosition? = StoryTextPosition.values().firstOrNull { it.pos == value }
