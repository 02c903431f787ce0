package com.calbedex.android_sdk.ui.view

/** The StoriesViews attached to a window. */
object StoriesViewRegistry {
    @JvmStatic
    val views: MutableSet<StoriesView> = LinkedHashSet()
}
