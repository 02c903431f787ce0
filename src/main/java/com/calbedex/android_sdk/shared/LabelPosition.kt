package com.calbedex.android_sdk.shared

/**
 * pos holds the lowercase string form of each label position.
 */
enum class LabelPosition(val pos: String) {
    IN("in"), OUT("out");
    internal companion object {}
}

/** The position with this value, or null for a missing or unknown one. */
internal fun LabelPosition.Companion.fromString(value: String?): LabelPosition? = LabelPosition.values().firstOrNull { it.pos == value }
