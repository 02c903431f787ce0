package com.calbedex.android_sdk.ui.view

import androidx.lifecycle.lifecycleScope
import app.calbedex.model.StoryItem2
import kotlinx.coroutines.launch

class StoryClickLambda(private val storiesView: StoriesView) : (StoryItem2) -> Unit {
    override fun invoke(story: StoryItem2) {
        // The launched work is cancelled once the view's lifecycle is destroyed.
        storiesView.lifecycleScope.launch {
            storyLoadTask(story, storiesView)
        }
    }
}
