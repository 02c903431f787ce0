/*
 * Maps a story item to the id of its story.
 */
package com.calbedex.android_sdk.ui.view

import app.calbedex.model.StoryItemModel

internal object StoryListSelector : (StoryItemModel) -> Any? {
    override fun invoke(list: StoryItemModel): Any = list.story.id
}
