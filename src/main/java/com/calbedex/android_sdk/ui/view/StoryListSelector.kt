package com.calbedex.android_sdk.ui.view

import storyitem.Story

internal object StoryListSelector : (Story) -> Any? {
    /**
     * Two stories with the same data id yield the same key.
     */
    override fun invoke(list: Story): Any = list.data.id
}
