/*
 * Predicate true for another item whose story has the captured item's id but a different
 * updatedAt.
 */
package com.calbedex.android_sdk.repository

import app.calbedex.model.StoryItemModel

class SameIdDifferentTypeFilter(val item: StoryItemModel) : (StoryItemModel) -> Boolean {
    override fun invoke(other: StoryItemModel): Boolean {
        return item.story.id == other.story.id && item.story.updatedAt != other.story.updatedAt
    }
}
