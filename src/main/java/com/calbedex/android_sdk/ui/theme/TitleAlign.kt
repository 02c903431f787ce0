package com.calbedex.android_sdk.ui.theme

enum class TitleAlign(val value: String) {
    LEFT("left"),
    RIGHT("right"),
    CENTER("center");

    /**
     * Empty, so extension functions can be declared on TitleAlign.Companion.
     */
    companion object
}

/** The alignment with this value, or null for a missing or unknown one. */
fun TitleAlign.Companion.fromString(value: String?): TitleAlign? = TitleAlign.values().firstOrNull { it.value == value }
