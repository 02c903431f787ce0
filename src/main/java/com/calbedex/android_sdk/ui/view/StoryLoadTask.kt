package com.calbedex.android_sdk.ui.view

import entity.SeenEntry
import app.calbedex.model.StoryItem2

internal suspend fun storyLoadTask(story: StoryItem2, view: StoriesView) {
    val entry = SeenEntry(story.story.id)
    view.repository?.saveSnapshots(entry)
    StoryTracker.trackSeen(entry)
}
