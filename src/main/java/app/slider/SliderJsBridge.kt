/*
 * Turns callbacks from the WebView's JavaScript into actions on the slider fragment. Paging moves
 * the shared currentPageIndex counter and the ViewPager2 together. At either end, paging instead
 * closes the viewer and reselects selectedStoryId. Key/value storage goes through PreferenceStore,
 * and audio is muted or unmuted through the adapter's audio control. Progress payloads update
 * slide counters, saved positions and TalkBack labels. Several handlers dereference storyFragments
 * with !!, so the fragment must have filled that list before the page sends those messages.
 */
package app.slider

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.calbedex.logger.CalbedexExceptionReporter
import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.shared.StoryAudioState
import com.calbedex.android_sdk.ui.slider.DisposeReferenceLambda
import com.calbedex.android_sdk.ui.slider.ResetReferenceLambda
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * JavaScript Bridge implementation for [StorySliderFragment].
 *
 * This class handles communication between the JavaScript environment (running in the WebView)
 * and the Kotlin UI. It acts as the interface for:
 * - Navigation commands (Exit, Reset, Back).
 * - Data storage (Get/Set values).
 * - Event propagation (Widget Ready, Events Received).
 * - Progress updates.
 *
 * @property sliderFragment Reference to the main slider fragment managing this bridge.
 */
class SliderJsBridge(val sliderFragment: StorySliderFragment) : BaseJsBridge() {

    override fun onMessage(json: JSONObject) {
        super.onMessage(json)
        // Requires the SDK to be initialized
        CalbedexEnvironment.instance
        // After the base handling, the navigator of the fragment held by fragmentRef advances the
        // current page's WebView by one slide.
        sliderFragment.fragmentRef.fragment.slideNavigator.goToNextSlide()
    }

    override fun onCustomEvent(json: JSONObject) {
        super.onCustomEvent(json)
        // Requires the SDK to be initialized
        CalbedexEnvironment.instance
    }

    /**
     * Locks the slider: it sets isInputLocked, stops pager swiping and disables the loader of each
     * story fragment. A null storyFragments list throws.
     */
    override fun onReset() {
        sliderFragment.apply {
            isInputLocked = true
            viewPager2.isUserInputEnabled = false
            storyFragments!!.forEach { it.getStoryLoader?.setEnabled(false) }
        }
    }

    override fun onClose() {
        val experienceType = sliderFragment.experienceType
        // A null experienceType maps to -1 and falls to the else branch, as does any ordinal whose
        // mapped value is not 1.
        when (if (experienceType == null) -1 else EnumSwitchMapping0.`$EnumSwitchMapping$0`[experienceType.ordinal]) {
            1 -> {
                sliderFragment.storyFragments!!.forEach {
                    // In the mapped case every fragment resumes with autoplay, and the page does
                    // not change.
                    it.resumeStoryWithAutoPlay(true)
                }
            }

            else -> {
                val currentPosition = sliderFragment.currentPageIndex.get()
                val viewPager2 = sliderFragment.viewPager2
                val adapter = viewPager2.adapter
                // Without an adapter the count is 0, so the check below fails for any non-negative
                // index and the viewer closes.
                val itemCount = adapter?.itemCount ?: 0

                // Example: with 5 pages at index 3, 3 < 4, so the counter becomes 4 and the pager
                // scrolls there. At index 4 the viewer closes and the selected story is
                // reselected.
                if (currentPosition < itemCount - 1) {
                    // The counter is incremented first, so the stored index and the pager target
                    // are the same value.
                    val incrementAndGet = sliderFragment.currentPageIndex.incrementAndGet()
                    sliderFragment.viewPager2.setCurrentItem(incrementAndGet, true)
                } else {
                    sliderFragment.closeViewer()
                    sliderFragment.selectStory(sliderFragment.selectedStoryId)
                }
            }
        }
    }

    /**
     * Mirrors the paging in onClose: it steps back one page while the index is above 0. On the
     * first page it closes the viewer and reselects selectedStoryId.
     */
    override fun onBack() {
        val currentIndex = sliderFragment.currentPageIndex.get()
        if (currentIndex > 0) {
            val viewPager2 = sliderFragment.viewPager2
            val decrementAndGet = sliderFragment.currentPageIndex.decrementAndGet()

            viewPager2.setCurrentItem(decrementAndGet, true)
        } else {
            sliderFragment.closeViewer()
            sliderFragment.selectStory(sliderFragment.selectedStoryId)
        }
    }

    override fun onLinkOpened(storyId: Long, link: String) {
        // Builds a plain-text send intent that carries the link.
        val intentAction = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The chooser has a null title, and Fragment.startActivity needs the fragment attached to
        // a host.
        sliderFragment.startActivity(Intent.createChooser(intentAction, null))

        // An item whose story is null throws during this lookup.
        sliderFragment.sliderAdapter.stories.firstOrNull { it.story!!.storyId == storyId }?.let {
            if (CalbedexEnvironment.instance.storyEventListener != null) {
                // The shared story is only checked against the SDK listener
            }
        }
    }

    override fun onKeyEvent(key: String) {
        // Removes the stored value for key; onSetValue writes these entries and onStoryKey reads
        // them.
        app.sdk.media.PreferenceStore.removePref(key)
    }

    override fun onStoryKey(value: Long, key: String) {
        val storyID = value
        // Reads the stored value for key before any child fragment is touched.
        val storeHash = app.sdk.media.PreferenceStore.getPref(key)
        try {
            // Children are visited only while the fragment is added and not detached; otherwise
            // nothing is passed on.
            if (sliderFragment.isAdded && !sliderFragment.isDetached) {
                val fragments = sliderFragment.childFragmentManager.fragments
                // Only children that are StoryFragment receive the key, story id and stored value;
                // other children are skipped.
                for (element in fragments) {
                    (element as? StoryFragment)?.passStorageValue(key, storyID, storeHash)
                }
            }
        } catch (exception: Exception) {
            // The report carries the holder item for selectedStoryId, or null when no item
            // matches.
            val storyItem = StoriesHolder.storyItems.firstOrNull {
                it.story!!.storyId == sliderFragment.selectedStoryId
            }

            CalbedexExceptionReporter().reportException(exception.message ?: "Fragment exception storageGet", exception, storyItem)
        }
    }

    override fun onSetValue(key: String, value: String) {
        app.sdk.media.PreferenceStore.setPref(key, value)
    }

    override fun onEventReceived(json: JSONObject) {
        super.onEventReceived(json)
        // After base handling, a received event sets the audio state to UNMUTED; onWidgetReady
        // sets it to MUTED.
        sliderFragment.sliderAdapter.getAudioControl().setState(StoryAudioState.UNMUTED)
    }

    override fun onPageLoaded(json: JSONObject) {
        super.onPageLoaded(json)
        // Only the first load notifies the fragment on the current page
        if (!sliderFragment.isFirstPageLoaded) {
            sliderFragment.storyFragments!!.forEach { storyFragment ->
                if (storyFragment.activeIndex == sliderFragment.currentPageIndex.get()) {
                    // Reports the page's story id, or 0 when it has none, together with its
                    // WebView and true.
                    storyFragment.storyLoadListener?.onStoryLoaded(
                        storyFragment.getCurrentStory?.story?.storyId ?: 0L,
                        storyFragment.webView,
                        true
                    )
                }
            }
        }
        // Set after the loop, so every later load skips the notification block.
        sliderFragment.isFirstPageLoaded = true
    }

    override fun onExit(json: JSONObject) {
        // Acts only when both "widget" and "story" are present; the widget value is checked for
        // presence only. getLong throws if a value cannot be read as a long.
        val widgetId = json.takeIf { it.has("widget") }?.getLong("widget")
        if (widgetId != null) {
            val nextStoryId = json.takeIf { it.has("story") }?.getLong("story")
            if (nextStoryId != null) {
                sliderFragment.fragmentRef.fragment.let {
                    // The viewer on the fragmentRef fragment is closed before the story named in
                    // the payload is selected.
                    it.closeViewer()
                    it.selectStory(nextStoryId)
                }
            }
        }
    }

    override fun onWidgetReady(json: JSONObject) {
        super.onWidgetReady(json)
        sliderFragment.sliderAdapter.getAudioControl().setState(StoryAudioState.MUTED)
    }

    override fun onOpenStory(json: JSONObject) {
        val storyId = json.takeIf { it.has("story") }?.getLong("story")
        storyId?.let {
            // The fetch runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            sliderFragment.lifecycleScope.launch {
                sliderFragment.performChildStoryFetch(it)
            }
        }
    }

    // Expects "story" with the story id and "data" holding "current" and "total" slide numbers
    override fun onProgressUpdate(json: JSONObject) {
        // Every fragment is checked, but only those whose current story id equals the payload's
        // "story" are updated.
        sliderFragment.storyFragments!!.forEach { storyFragment ->
            val stCurrentIndex: Int = sliderFragment.currentPageIndex.get()
            val storysSize: Int = sliderFragment.sliderAdapter.stories.size
            val storyData = storyFragment.getCurrentStory?.story
            if (storyData != null) {
                val progressDataPayload = if (json.has("data")) json.optJSONObject("data") else null
                if (progressDataPayload != null) {
                    try {
                        // org.json yields an Integer for numbers that fit in an int. A larger id
                        // parsed as Long fails this cast, and the catch below skips the update for
                        // that fragment.
                        val payloadStoryId = json.get("story") as Int
                        if (payloadStoryId.toLong() == storyData.storyId) {
                            // playbackRetryCount holds the current slide number, with the first
                            // slide at 1, and pageCount holds the slide total.
                            storyFragment.playbackRetryCount = (progressDataPayload.get("current") as Int)
                            storyFragment.pageCount = (progressDataPayload.get("total") as Int)
                            // Example: at page 0 of 4 with slide 1 of 5, isFirstStory and
                            // isFirstSlide are true. At page 3 with slide 5 of 5, isLastStory and
                            // hasReachedLastSlide are true.
                            val isFirstStory = stCurrentIndex == 0
                            val isFirstSlide = storyFragment.playbackRetryCount == 1
                            val isLastStory = stCurrentIndex == storysSize - 1
                            val hasReachedLastSlide = storyFragment.playbackRetryCount == storyFragment.pageCount
                            // Saved before the page check, so a matching fragment off the current
                            // page still records its slide.
                            CalbedexPrefs.saveCurrentSlide(storyFragment.playbackRetryCount, payloadStoryId.toLong())
                            // Accessibility labels change only for the fragment shown on the
                            // current page.
                            if (storyFragment.activeIndex == stCurrentIndex) {
                                // Accessibility reading
                                val accessibilityRef = storyFragment.accessibilityStateRef
                                if (accessibilityRef != null) {
                                    // The reference must hold a SlideNavigator; any other type
                                    // throws and is caught below.
                                    val sliderNav = accessibilityRef.get() as SlideNavigator?
                                    if (sliderNav != null && sliderNav.isTalkBackEnabled()) {
                                        storyFragment.view?.findViewById<View>(com.calbedex.beacon.R.id.slide_whole)?.apply {
                                            // The first announcement names the story, then
                                            // pausedOnce is set, so later announcements give only
                                            // the slide numbers.
                                            if (storyFragment.pausedOnce) {
                                                setContentDescription("Slide ${storyFragment.playbackRetryCount} of ${storyFragment.pageCount}")
                                            } else {
                                                setContentDescription("Quick stories, ${storyFragment.getCurrentStory?.story?.name}, slide ${storyFragment.playbackRetryCount} of ${storyFragment.pageCount}")
                                                storyFragment.pausedOnce = true
                                            }
                                        }
                                        storyFragment.view?.findViewById<AppCompatButton>(com.calbedex.beacon.R.id.btnPrev)?.apply {
                                            // The previous frame is hidden only on the first slide
                                            // of the first page.
                                            storyFragment.view?.findViewById<FrameLayout>(com.calbedex.beacon.R.id.btnPrevFrame)?.setVisibility(if (isFirstSlide && isFirstStory) View.GONE else View.VISIBLE)

                                            // Labels pick from three cases: the first slide of the
                                            // first page closes, the first slide of a later page
                                            // goes to the previous collection, and any other slide
                                            // goes back one slide.
                                            val description = if (isFirstSlide && isFirstStory) "Close stories" else if (isFirstSlide) "Previous story collection" else "Previous slide"
                                            val onDispose = DisposeReferenceLambda(storyFragment)
                                            setContentDescription(description)
                                            // The delegate gets the fragment, the same label and
                                            // the dispose lambda.
                                            ViewCompat.setAccessibilityDelegate(this, StoryAccessibilityDelegate(storyFragment, description, onDispose))
                                        }
                                        storyFragment.view?.findViewById<AppCompatButton>(com.calbedex.beacon.R.id.btnNext)?.apply {
                                            // The next frame is hidden only on the last slide of
                                            // the last page.
                                            storyFragment.view?.findViewById<FrameLayout>(com.calbedex.beacon.R.id.btnNextFrame)?.setVisibility(if (hasReachedLastSlide && isLastStory) View.GONE else View.VISIBLE)

                                            // Same three-way labelling as the previous button,
                                            // keyed on the last slide and the last page.
                                            val description = if (hasReachedLastSlide && isLastStory) "Close stories" else if (hasReachedLastSlide) "Next story collection" else "Next slide"
                                            val onReset = ResetReferenceLambda(storyFragment)
                                            setContentDescription(description)
                                            // The delegate gets the fragment, the same label and
                                            // the reset lambda.
                                            ViewCompat.setAccessibilityDelegate(this, StoryAccessibilityDelegate(storyFragment, description, onReset))
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed progress payloads are ignored
                    }
                }
            }
        }
    }

    override fun onStoryRequested(value: Long) {
        // The continuous load runs in lifecycleScope with the requested id.
        sliderFragment.lifecycleScope.launch {
            sliderFragment.performContinuousStoryLoad(value)
        }
    }
}
