package com.calbedex.android_sdk.shared

/**
 * pos holds the lowercase string form of each label position.
 */
enum class LabelPosition(val pos: String) {
    IN("in"), OUT("out");
    internal companion object {}
}
