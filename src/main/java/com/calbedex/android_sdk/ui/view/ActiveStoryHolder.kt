package com.calbedex.android_sdk.ui.view

import app.calbedex.model.StoryItemModel

/**
 * Shared between the widget and the story viewer it opened: story receives the widget's pending
 * stories once the next page has loaded, callback asks the widget for that next page.
 */
object ActiveStoryHolder {
    @JvmStatic
    var story: ((List<StoryItemModel>) -> Unit)? = null

    @JvmStatic
    var callback: (() -> Unit)? = null
}
