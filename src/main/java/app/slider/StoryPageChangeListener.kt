/*
 * Reacts to pager movement in the story slider. It notifies the story page that was left, resumes
 * playback on the current page once scrolling settles, and tracks the selected story.
 * onPageSelected writes currentPage, and onPageScrollStateChanged compares that against
 * initialPosition.
 */
package app.slider

import androidx.viewpager2.widget.ViewPager2
import app.calbedex.logger.CalbedexExceptionReporter
import app.tariff.AppUtils
import com.calbedex.android_sdk.shared.StoryType
import com.calbedex.android_sdk.ui.slider.StoriesUpdateLambda

class StoryPageChangeListener(private val fragment: StorySliderFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        val current = fragment.currentPage.get()
        // initialPosition holds the page seen on the previous scroll-state change, so a differing
        // value means the page at prev was left.
        fragment.initialPosition?.toInt()?.let { prev ->
            if (prev != current && fragment.isAdded && !fragment.isDetached) {
                try {
                    fragment.childFragmentManager.fragments.forEach { f ->
                        (f as? StoryFragment)?.takeIf { it.activeIndex == prev }?.let {
                            it.focusPending = true
                            it.webView.evaluateJavascript("window.cytezo.helpers.storyChanged()", EmptyValueCallback())
                        }
                    }
                } catch (e: Exception) {
                    // Failures while walking child fragments are reported along with the selected
                    // story, if one is found, and are not rethrown.
                    CalbedexExceptionReporter().reportException(e.message ?: "Fragment exception onPageScrollStateChanged", e,
                        StoriesHolder.stories.firstOrNull { it.storyEntity.id == fragment.selectedStoryId })
                }
            }
        }
        fragment.initialPosition = current
        fragment.storyPages.forEach { story ->
            if (story.activeIndex == current) {
                // slideIndex stores the last scroll state, so playback resumes only on a SETTLING
                // to IDLE transition of a resumed page.
                if (story.slideIndex == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE && story.isResumed) story.resumeStoryWithAutoPlay(null)
                story.slideIndex = state
            }
        }
    }

    override fun onPageSelected(position: Int) {
        fragment.currentPage.set(position)
        fragment.viewPager2.adapter?.let { adapter ->
            if (adapter.itemCount - 1 - position == 2) {
                AppUtils.calbedexSlider = StoriesUpdateLambda(fragment)
                AppUtils.calbedexView?.invoke()
            }
        }
        val stories = StoriesHolder.stories
        val story = stories[position]
        if (fragment.isRestored) {
            if (story.storyEntity.type == StoryType.DEFAULT) {
                (position downTo 0).forEach { stories[it].storyEntity.type }
                if (fragment.viewerActivity != null) {}
            }
        } else if (fragment.viewerActivity != null) {}
        fragment.selectedStoryId = story.storyEntity.id
    }
}
