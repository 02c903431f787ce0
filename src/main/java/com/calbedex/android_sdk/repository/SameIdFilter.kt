/*
 * Predicate true when another item's story id equals the captured item's, whatever else differs.
 */
package com.calbedex.android_sdk.repository

import app.calbedex.model.StoryItemModel

class SameIdFilter(val item: StoryItemModel) : (StoryItemModel) -> Boolean {
    override fun invoke(other: StoryItemModel): Boolean {
        return item.story.id == other.story.id
    }
}
