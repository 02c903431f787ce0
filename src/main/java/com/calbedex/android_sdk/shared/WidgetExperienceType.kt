/*
 * Lists the widget experience kinds, each with a string value equal to its name.
 */
package com.calbedex.android_sdk.shared

enum class WidgetExperienceType(val value: String) {
    STORY("STORY"),
    SHORTS("SHORTS");

    internal companion object {}
}
