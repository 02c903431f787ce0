package com.calbedex.android_sdk.shared

import android.widget.TextView

enum class TextAlign(val align: String) {
    CENTER("center"),
    START("start"),
    END("end");

    internal companion object {}

    /**
     * Only START and END map explicitly; every other value centers the text.
     */
    fun toTextViewAlignment() = when (this) {
        START -> TextView.TEXT_ALIGNMENT_TEXT_START
        END -> TextView.TEXT_ALIGNMENT_TEXT_END
        else -> TextView.TEXT_ALIGNMENT_CENTER
    }
}

/** The alignment with this value, or null for a missing or unknown one. */
internal fun TextAlign.Companion.fromString(value: String?): TextAlign? = TextAlign.values().firstOrNull { it.align == value }
