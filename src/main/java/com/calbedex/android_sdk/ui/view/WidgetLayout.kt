package com.calbedex.android_sdk.ui.view

/**
 * How a StoriesView sizes itself: DYNAMIC follows its content and layout, FIXED sets its own
 * height from the theme and stories.
 */
enum class WidgetLayout {
    DYNAMIC,
    FIXED
}
