/*
 * Hosts the story viewer's ViewPager2 and connects it to accessibility, SDK events, gestures and
 * lifecycle tracking. onCreate builds the adapter and registers the accessibility listener and an
 * SDK event listener. If SdkEnvironment has no instance, it closes the viewer and skips that
 * setup. onCreateView sets up the pager and the gesture overlay, then asks refreshStories to load.
 * onDestroyView unregisters what was attached and clears the shared references in AppUtils and
 * SdkEnvironment. storyPages holds the page fragments that accessibility changes and touch resets
 * are passed to.
 */
package app.slider

import android.annotation.SuppressLint
import android.content.Context
import android.gesture.GestureOverlayView
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import com.calbedex.android_sdk.ui.view.WidgetLayout
import app.tariff.AppUtils
import entity.AdsConfig
import environment.SdkEnvironment
import events.executeLaunch
import kotlinx.coroutines.launch
import repository.WidgetRepository
import story.StoryItem
import tracking.StoryTracker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("ClickableViewAccessibility")
class StorySliderFragment : Fragment(), AccessibilityManager.AccessibilityStateChangeListener {

    val fragmentRef = SlideNavigator(this)
    val lifecycleCallback = SliderJsBridge(this)
    lateinit var sliderAdapter: StorySliderAdapter
    val pageChangeCallback = StoryPageChangeListener(this)

    lateinit var viewPager2: ViewPager2
    var viewerActivity: StoryViewerActivity? = null
    var progressTimer: WidgetRepository? = null

    var pageTag: String? = null
    var experienceType: WidgetExperienceType? = null
    var initialPosition: Int? = null
    var selectedStoryId: Long = -1L

    var needsRefresh = false
    var isLoaded = false
    var isCallbackRegistered = false
    var isDismissed = false
    var isAccessibilityEnabled = false
    var isInputLocked = false

    var accessibilityManager: AccessibilityManager? = null
    var isInsetsApplied = false
    var isRestored = false

    /**
     * Starts as an empty Bundle, which makes refreshStories do nothing until something fills it.
     */
    var savedState = Bundle()
    val currentPage = AtomicInteger(-1)

    //for ui
    val storyPages = arrayListOf<StoryFragment>()


    fun refreshStories(
        preserveState: Boolean
    ) {
        // Loading needs both stored state and the pager. lifecycleScope ties the coroutine to the
        // fragment, so it is cancelled when the fragment is destroyed.
        if (!savedState.isEmpty && this::viewPager2.isInitialized) {
            lifecycleScope.launch {
                loadStories(preserveState)
            }
        }
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // Controls show only when accessibility is on and fragmentRef's isTalkBackEnabled also
        // returns true. Every page in storyPages gets the same value.
        val shouldShow = enabled && fragmentRef.isTalkBackEnabled()

        storyPages.forEach { fragment ->
            fragment.updateControlsVisibility(shouldShow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an SDK instance the fragment removes itself and stops here, so sliderAdapter is
        // never initialized.
        if (SdkEnvironment.instance == null) {
            closeViewer()
            return
        }

        accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Removed again in onDestroyView.
        accessibilityManager?.addAccessibilityStateChangeListener(
            this@StorySliderFragment
        )

        sliderAdapter = StorySliderAdapter(
            this@StorySliderFragment, WeakReference(fragmentRef)
        )

        // isCallbackRegistered keeps a later pass from replacing the listener. The SDK holds a
        // single listener property, which onDestroyView sets back to null.
        if (SdkEnvironment.instance != null && !isCallbackRegistered) {
            SdkEnvironment.instance!!.also {
                it.listener = SliderEventListener(
                    this@StorySliderFragment
                )
            }
            isCallbackRegistered = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.calbedex_fragment_slider, container, false
        ).apply {
            SdkEnvironment.instance?.also {
                this.setBackgroundColor(it.blackColor)
            }

            viewPager2 = this.findViewById<ViewPager2>(R.id.vp_stories).also { pager ->
                pager.offscreenPageLimit = 1
                pager.registerOnPageChangeCallback(pageChangeCallback)
                // The pager's inner RecyclerView is made non-focusable and kept out of nested
                // scrolling, so it does not take focus from the pages or share scrolls with their
                // content.
                pager.children.firstOrNull { it is RecyclerView }?.also { recyclerView ->
                    (recyclerView as RecyclerView).apply {
                        isFocusable = false
                        isNestedScrollingEnabled = false
                    }
                }
            }

            this.findViewById<GestureOverlayView>(R.id.gestureOverlay).apply {
                addOnGestureListener(
                    StoryGestureListener(
                        this@StorySliderFragment
                    )
                )
            }

            // viewPager2 was assigned just above, so whether this loads depends only on
            // savedState.
            refreshStories(false)
        }
    }

    override fun onDestroyView() {
        // The static AppUtils references are cleared so nothing keeps using them after this view
        // is gone.
        AppUtils.activeView = null
        AppUtils.activeSlider = null
        viewerActivity = null

        accessibilityManager?.removeAccessibilityStateChangeListener(this)

        if (this::viewPager2.isInitialized) {
            viewPager2.also {
                it.unregisterOnPageChangeCallback(pageChangeCallback)
                // Setting the adapter to null disconnects the pager from StorySliderAdapter before
                // the view is torn down.
                it.adapter = null
            }
        }

        SdkEnvironment.instance?.also {
            it.listener = null
        }

        super.onDestroyView()
    }

    override fun onPause() {
        // Each lifecycle callback passes its own code to executeLaunch before calling super.
        executeLaunch(2)
        super.onPause()
    }

    override fun onResume() {
        executeLaunch(3)
        super.onResume()
    }

    override fun onStart() {
        executeLaunch(0)
        super.onStart()
    }

    override fun onStop() {
        executeLaunch(1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on API 35 and above, where apps targeting that level are drawn edge to edge,
        // so InsetsPaddingListener takes over the window insets there.
        if (!isInsetsApplied && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            ViewCompat.setOnApplyWindowInsetsListener(
                view, InsetsPaddingListener()
            )

            // Request insets immediately if view is already attached
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()

            } else {
                // A detached view would not receive the request, so the listener sends it once the
                // view is attached.
                view.addOnAttachStateChangeListener(RequestInsetsOnAttachListener())
            }
        }

    }

    /** Removes this fragment and finishes the viewer activity. */
    fun closeViewer() {
        try {
            // isDismissed skips the removal when the fragment is already gone. commitNow removes
            // it synchronously, before the activity finishes.
            if (!isDismissed) {
                parentFragmentManager.commitNow {
                    remove(
                        this@StorySliderFragment
                    )
                }
            }
            // Clearing storyFragment drops the activity's reference to this fragment before the
            // finish transition runs.
            viewerActivity?.also {
                it.storyFragment = null
                it.supportFinishAfterTransition()
            }
        } catch (e: Exception) {
            e.message
            // A synchronous commit is not allowed while the manager is running transactions, so
            // the removal is queued instead.
            if (!isDismissed && isAdded) {
                // commitAllowingStateLoss still goes through after the state has been saved. The
                // isAdded check avoids removing a fragment that is no longer attached.
                parentFragmentManager.beginTransaction()
                    .remove(this@StorySliderFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    fun selectStory(storyId: Long) {
        // indexOfFirst gives -1 when no story has that id, and then nothing else runs.
        val selectedPage =
            sliderAdapter.stories.indexOfFirst { it.story.id == storyId }

        if (selectedPage > -1) {
            // Only widgets that are both GRID type and DYNAMIC layout are dropped. A GRID widget
            // with any other layout stays.
            val visibleWidgets = StoryTracker.trackedViews.filterNot {
                it.widgetTheme.widgetType == WidgetType.GRID && it.widgetLayout == WidgetLayout.DYNAMIC
            }

            visibleWidgets.forEach { widget ->
                widget.widgetId
            }

        }
    }

    companion object {
        /** Resets user input state based on touch event actions. */
        @JvmStatic
        fun StorySliderFragment.resetInputOnTouchEnd(event: MotionEvent?) {
            // A null event matches neither action. Clearing isInputLocked here makes the reset run
            // once per lock, re-enabling paging and every page's touch strategy.
            if ((event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP) && isInputLocked) {
                isInputLocked = false
                viewPager2.isUserInputEnabled = true
                storyPages.forEach {
                    it.touchStrategy?.setEnabled(
                        true
                    )
                }
            }
        }

        /**
         * Inserts ads into the given story list according to the ad configuration.
         */
        @JvmStatic
        fun StorySliderFragment.insertItemsAtStride(
            items: ArrayList<StoryItem>, adsList: Array<StoryItem>, adsConfig: AdsConfig
        ) {
            // adPosition counts ads already inserted, because each add shifts the later items. For
            // example, stride 3, offset 1 and limit 2 on five items put ads at 1 and 4, and the
            // loop stops at the third ad. Inserting at index size appends. A position past the
            // end, or reaching limit, ends the loop.
            for ((adCount, ad) in adsList.withIndex()) {
                val adPosition = adCount * adsConfig.stride + adsConfig.offset
                if (items.size < adPosition) break
                if (adCount >= adsConfig.limit) break
                items.add(adPosition, ad)
            }
        }
    }
}
