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
