/*
 * Turns a story click into a coroutine on the view's lifecycle scope that runs storyLoadTask for
 * that story and view.
 */
package com.calbedex.android_sdk.ui.view

import androidx.lifecycle.lifecycleScope
import app.calbedex.model.StoryItemModel
import kotlinx.coroutines.launch

class StoryClickLambda(private val storiesView: StoriesView) : (StoryItemModel) -> Unit {
    override fun invoke(story: StoryItemModel) {
        storiesView.lifecycleScope.launch {
            storyLoadTask(story, storiesView)
        }
    }
}
