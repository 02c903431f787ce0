/*
 * Lists the widget layouts and maps each one to a ViewPager2 scroll orientation.
 */
package com.calbedex.android_sdk.shared

import androidx.viewpager2.widget.ViewPager2

enum class WidgetType(val value: String) {
    CAROUSEL("carousel"),
    GRID("grid");

    internal companion object {}

    /**
     * CAROUSEL scrolls horizontally and GRID scrolls vertically.
     */
    fun toOrientation() = if (this.name != CAROUSEL.name) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL

}
