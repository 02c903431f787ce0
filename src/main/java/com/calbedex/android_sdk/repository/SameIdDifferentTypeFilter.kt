package com.calbedex.android_sdk.repository

import app.calbedex.model.StoryItemModel

/**
 * Matches another copy of the same story whose updatedAt differs.
 */
class SameIdDifferentTypeFilter(val item: StoryItemModel) : (StoryItemModel) -> Boolean {
    override fun invoke(p1: StoryItemModel): Boolean {
        return item.story.id == p1.story.id && item.story.updatedAt != p1.story.updatedAt
    }
}
