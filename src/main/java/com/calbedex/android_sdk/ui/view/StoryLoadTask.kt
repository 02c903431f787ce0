/*
 * Records a story as seen by saving a SeenEntry through the view's repository when one is set,
 * tracking it, and then handing the story to the environment utility when one exists.
 */
package com.calbedex.android_sdk.ui.view

import entity.SeenEntry
import app.cytezo.CalbedexEnvironment
import app.calbedex.model.StoryItemModel

internal suspend fun storyLoadTask(story: StoryItemModel, view: StoriesView) {
    val entry = SeenEntry(story.story.id)
    view.repository?.saveSnapshots(entry)
    StoryTracker.trackSeen(entry)
    val pos = view.storiesAdapter.stories.indexOf(story)
    val instance = CalbedexEnvironment.instance
    val utility = instance.utility
    utility?.handleStory(story)
}
