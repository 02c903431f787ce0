package com.calbedex.android_sdk.ui.view

import app.calbedex.model.StoryItem2

internal object StoryListSelector : (StoryItem2) -> Any? {
    /**
     * Two stories with the same data id yield the same key.
     */
    override fun invoke(list: StoryItem2): Any = list.story.id
}
