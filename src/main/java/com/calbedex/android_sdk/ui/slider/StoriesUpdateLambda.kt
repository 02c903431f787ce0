/*
 * Callback that puts a loaded story list into the shared StoriesHolder and then asks the view
 * model to refresh.
 */
package com.calbedex.android_sdk.ui.slider

import app.calbedex.model.StoryItemModel
import app.slider.StoriesHolder
import slider.StorySliderViewModel

internal class StoriesUpdateLambda(
    private val viewModel: StorySliderViewModel
) : Function1<ArrayList<StoryItemModel>, Unit> {
    // Stores the loaded stories and refreshes the view model
    override fun invoke(
        stories: ArrayList<StoryItemModel>
    ) {
        // The list is stored first, so it is already in the holder when refreshStories(true) is
        // called.
        StoriesHolder.run {
            this.stories = stories
            viewModel.refreshStories(true)
        }
    }
}
