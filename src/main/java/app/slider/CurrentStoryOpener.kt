/*
 * Refresh closes the viewer and reselects the current page's story; an out-of-range index does
 * nothing.
 */
package app.slider

class CurrentStoryOpener(val sliderFragment: StorySliderFragment) : app.util4.StoriesResponseParser() {

    // Reopens the story shown on the current page
    override fun refresh() {
        val stories = sliderFragment.sliderAdapter.stories
        val currentPageIndex = sliderFragment.currentPageIndex.get()
        stories.getOrNull(currentPageIndex)?.let {
            // A null story on that item throws here.
            val id = it.story!!.storyId

            sliderFragment.fragmentRef.fragment.apply {
                closeViewer()
                this.selectStory(id)
            }
        }
    }
}
