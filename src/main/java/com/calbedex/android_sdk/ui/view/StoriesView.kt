/*
 * Shows a stories widget: a card holding an optional title, a header border line and a horizontal,
 * carousel or grid list of story items. Construction reads the hosting Activity's window flags and
 * the XML styling attributes into widgetTheme, inflates the layout, and wires the adapter, a data
 * observer and scroll listeners. startWidget then builds a repository and collects its stories
 * flow on this view's own lifecycle, which attach moves to RESUMED and detach to DESTROYED.
 * applyWidgetTheme and setupWidgetSize read widgetTheme (XML attributes first, then remote config,
 * then defaults) into layout managers, backgrounds, paddings and a height that is cached per
 * widget id and reused on the next attach. The public setters write into widgetTheme.attributes,
 * and TalkBack state switches the carousel scroll buttons on and off.
 */
package com.calbedex.android_sdk.ui.view

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.res.getFloatOrThrow
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.db.relation.CyteZoAd
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.network.model.AdsResponse
import com.calbedex.android_sdk.repository.widgetStoriesFlow
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.CyteZoContentDirection
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.shared.CyteZoWidgetScrollNavigationBehaviour
import com.calbedex.android_sdk.shared.StoryPlaybackBehaviour
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.WidgetType
import com.calbedex.android_sdk.ui.theme.TitleAlign
import com.calbedex.android_sdk.util.ThemeConfiguration
import repository.AdsResult
import repository.WidgetRepository
import app.sdk.media.AttributeUtils
import app.cytezo.CalbedexEnvironment
import app.calbedex.model.StoryItemModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import logging.ErrorLogger
import app.calbedex.logger.CalbedexExceptionReporter
import com.calbedex.android_sdk.shared.GridCollectionViewBehavior
import app.widget.StoryFeaturedStyle
import app.widget.StoryTextStyle
import app.widget.StoryWidgetProperties
import com.calbedex.android_sdk.ui.theme.WidgetTheme
import com.calbedex.android_sdk.ui.theme.WidgetThemeAttributes
import app.widget.WidgetTitleStyle
import app.fenvilix.ClickAccessibilityDelegate
import app.fenvilix.StoriesClickListener
import app.fenvilix.StoryAdapter
import app.fenvilix.StoriesDataObserver
import app.fenvilix.StoriesScrollListener
import app.fenvilix.StoriesScrollTracker

/**
 * The view is its own LifecycleOwner, so lifecycleScope and flowWithLifecycle follow window attach
 * and detach rather than the host Activity. It also listens for accessibility state changes to
 * toggle the carousel scroll buttons. The attrs parameter is non-null, so the view is built
 * through XML inflation or with an explicit AttributeSet.
 */
class StoriesView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs), LifecycleOwner, AccessibilityManager.AccessibilityStateChangeListener {

    internal val logTag = "StoriesView"
    internal var layoutVersion = 1
    /**
     * A var, because a registry that has reached DESTROYED is swapped for a new one in
     * onAttachedToWindow. Coroutines launched in lifecycleScope are cancelled on DESTROYED, and
     * the new registry yields a new scope, so collection after a re-attach needs startWidget to
     * run again.
     */
    internal var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Set to true when applyWidgetTheme starts and back to false when it finishes, so other code
     * can tell that a theme pass is running.
     */
    internal val isUpdating = AtomicBoolean(false)
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    internal val maxCacheBytes: Int? = 8 * 1024 * 1024
    /**
     * Every check in this class compares against FIXED, so null and DYNAMIC behave the same here.
     * setWidgetLayout passes DYNAMIC to the adapter whenever it is given null.
     */
    internal var widgetLayout: WidgetLayout? = WidgetLayout.DYNAMIC

    /**
     * Only matters for non-FIXED layouts. FIXED always applies the cached height on attach, while
     * other layouts apply it only when this is true.
     */
    internal var useCachedHeight: Boolean = true
    /**
     * When false, onDetachedFromWindow returns right after super. The view then stays in
     * StoriesViewRegistry, keeps its accessibility listener and adapter, and its lifecycle stays
     * RESUMED, so flows keep collecting while the view is detached.
     */
    var releaseAdapterAndRemoveObserversOnDetachingFromWindow = true

    @Volatile
    internal var widgetId: AtomicLong = AtomicLong(0L)

    /**
     * Written by setupAccessibilityButtons. updateScrollButtons does nothing while it is false.
     */
    @JvmField var accessibilityButtonsVisible = false

    /**
     * startWidget reads it for the content direction and passes it to the repository, so it must
     * be set before startWidget to have any effect.
     */
    var config: CyteZoWidgetConfig? = null

    /**
     * Receives width and height from onSizeChanged in non-FIXED layouts. In FIXED layout it is
     * called only from setupWidgetSize, with the computed height.
     */
    var onSizeChangedCallback: ((Int, Int) -> Unit)? = null

    /**
     * Becomes true the first time startWidget runs.
     */
    internal var initialized = false
    internal var loadingEnabled = false
    internal var savedState: Parcelable? = null
    /**
     * Stays null when no Activity is found in the context chain during init.
     */
    internal var themeConfiguration: ThemeConfiguration? = null
    /**
     * Replaced with a new repository on every startWidget call.
     */
    internal var repository: WidgetRepository? = null
    internal var adsResponse: AdsResponse? = null
    internal var customAds: Array<CyteZoAd>? = null
    internal var fullscreenEnabled = false
    internal var storiesListener: StoriesViewListener? = null

    internal lateinit var widgetTheme: WidgetTheme
    internal lateinit var root: View
    internal lateinit var recycler: RecyclerView
    internal lateinit var tvErrorMsg: TextView
    internal lateinit var tvTitle: TextView
    internal lateinit var vHeaderBorder: View
    internal lateinit var progressBar: ProgressBar
    internal lateinit var mcvRoot: CardView
    internal lateinit var llContainer: LinearLayout
    internal lateinit var flContainer: FrameLayout
    internal lateinit var accessibilityManager: AccessibilityManager
    internal lateinit var storiesAdapter: StoryAdapter

    var sizeListener: WidgetSizeListener?
        get() = null
        set(value) {}

    init {
        Mutex()

        // Unwraps ContextWrapper layers, such as theme wrappers, until an Activity is found. If
        // the chain ends at a non-wrapper context, such as the application context, activity stays
        // null and no theme configuration is recorded.
        var currentContext: Context = context
        var activity: Activity? = null
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                activity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        if (activity != null) {
            val window = activity.window
            // Records the navigation bar color, whether the navigation bar is translucent, the
            // status bar color, whether the status bar is translucent, and whether the window is
            // fullscreen. Each flag is true when its bit is set in the window's attribute flags.
            setThemeConfiguration(
                ThemeConfiguration(
                    window.navigationBarColor,
                    (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0,
                    window.statusBarColor,
                    (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0,
                    (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                )
            )
        }

        // The TypedArray is recycled at the end of this block, after every attribute has been
        // read, so no read may follow that recycle call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.StoriesView, 0, 0)
        // Each read returns null when the attribute is absent from XML. A null attribute lets
        // applyWidgetTheme and setupWidgetSize fall back to the remote config and then to
        // defaults.
        val attributes = WidgetThemeAttributes().apply {
            segments = ArrayList()
            backgroundColor = AttributeUtils.getColorOrNull(array, 32)
            borderWidth = AttributeUtils.getDimensionOrNull(array, 35)
            borderColor = AttributeUtils.getColorOrNull(array, 33)
            // getFloatOrThrow throws when the attribute is not defined, and the catch turns that
            // into null, the same result as the OrNull helpers.
            borderRadius = try {
                array.getFloatOrThrow(34)
            } catch (e: Exception) {
                null
            }
            showTitle = AttributeUtils.getBooleanOrNull(array, 42)
            titleFont = AttributeUtils.getStringOrNull(array, 41)
            titleSize = AttributeUtils.getDimensionOrNull(array, 43)
            titleColor = AttributeUtils.getColorOrNull(array, 40)
            titleBorderColor = AttributeUtils.getColorOrNull(array, 38)
            titleBorderWidth = AttributeUtils.getDimensionOrNull(array, 39)
            horizontalSpacing = AttributeUtils.getDimensionOrNull(array, 36)
            verticalSpacing = AttributeUtils.getDimensionOrNull(array, 45)
            storySize = AttributeUtils.getDimensionOrNull(array, 17)
            storyImageHeight = AttributeUtils.getDimensionOrNull(array, 24)
            storyImageWidth = AttributeUtils.getDimensionOrNull(array, 25)
            storyImageBorderRadius = try {
                array.getFloatOrThrow(22)
            } catch (e: Exception) {
                null
            }
            storyImageBorderColor = AttributeUtils.getColorOrNull(array, 21)
            storyImageBorderSize = AttributeUtils.getDimensionOrNull(array, 23)
            contentPadding = AttributeUtils.getDimensionOrNull(array, 1)
            storyTitleHorizontalPadding = AttributeUtils.getDimensionOrNull(array, 30)
            showStoryTitle = AttributeUtils.getBooleanOrNull(array, 28)
            storyTitleFont = AttributeUtils.getStringOrNull(array, 27)
            storyTitleFontSize = AttributeUtils.getDimensionOrNull(array, 29)
            storyTitleColor = AttributeUtils.getColorOrNull(array, 26)
            loaderColor = AttributeUtils.getColorOrNull(array, 19)
            textLineCount = AttributeUtils.getIntOrNull(array, 16)
            playIconColor = AttributeUtils.getColorOrNull(array, 14)
            playIconSize = AttributeUtils.getDimensionOrNull(array, 15)
            labelFont = AttributeUtils.getStringOrNull(array, 6)
            labelBackgroundColor = AttributeUtils.getColorOrNull(array, 2)
            labelColor = AttributeUtils.getColorOrNull(array, 5)
            labelFontSize = AttributeUtils.getDimensionOrNull(array, 7)
            labelBorderWidth = AttributeUtils.getDimensionOrNull(array, 4)
            labelBorderColor = AttributeUtils.getColorOrNull(array, 3)
            showNewBadge = AttributeUtils.getBooleanOrNull(array, 11)
            newBadgeFont = AttributeUtils.getStringOrNull(array, 10)
            newBadgeBackgroundColor = AttributeUtils.getColorOrNull(array, 8)
            newBadgeColor = AttributeUtils.getColorOrNull(array, 9)
            newBadgeFontSize = AttributeUtils.getDimensionOrNull(array, 12)
            gridColumns = AttributeUtils.getIntOrNull(array, 20)
            val widgetTypeValue = AttributeUtils.getStringOrNull(array, 44)
            // A missing value stays null. Only an exact match with the carousel value gives
            // CAROUSEL, and any other string, including a misspelled one, gives GRID.
            widgetType = if (widgetTypeValue == null) {
                null
            } else if (widgetTypeValue == WidgetType.CAROUSEL.value) {
                WidgetType.CAROUSEL
            } else {
                WidgetType.GRID
            }
            landscapeGridColumns = AttributeUtils.getIntOrNull(array, 18)
            autoplayEnabled = AttributeUtils.getBooleanOrNull(array, 0)
            landscapeGridSpacing = AttributeUtils.getDimensionOrNull(array, 13)
            // These two poster flags ignore XML: video posters start off and GIF posters start on.
            // Only setVideoPosterEnabled and setGifPosterEnabled change them.
            displayVideoPoster = false
            displayGifPoster = true
        }
        widgetTheme = WidgetTheme(attributes)
        array.recycle()

        // The layout is inflated into this FrameLayout, so the returned root is this view.
        // requireViewById throws if any of the following ids is missing from the layout.
        root = View.inflate(context, R.layout.stories_view_layout, this)
        recycler = ViewCompat.requireViewById<RecyclerView>(root, R.id.rv_stories)
        tvErrorMsg = ViewCompat.requireViewById<TextView>(root, R.id.tv_error_message)
        tvTitle = ViewCompat.requireViewById<TextView>(root, R.id.tv_header_title)
        vHeaderBorder = ViewCompat.requireViewById<View>(root, R.id.header_border_view)
        progressBar = ViewCompat.requireViewById<ProgressBar>(root, R.id.pb_loading_indicator)
        mcvRoot = ViewCompat.requireViewById<CardView>(root, R.id.cv_root)
        llContainer = ViewCompat.requireViewById<LinearLayout>(root, R.id.ll_rv_container)
        flContainer = ViewCompat.requireViewById<FrameLayout>(root, R.id.fl_rv_container)

        // The title stays hidden until applyWidgetTheme decides whether it should show.
        tvTitle.visibility = View.GONE
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Zero elevation removes the card's shadow, so only the GradientDrawable border set in
        // applyWidgetTheme outlines the widget.
        mcvRoot.elevation = 0f

        storiesAdapter = StoryAdapter(StoryClickLambda(this), StoryOpenLambda(this))
        // With PREVENT, RecyclerView does not restore saved layout state for this adapter.
        storiesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        // A mutable int box that the data observer and the scroll tracker share, so both read and
        // write one value. It starts at -1.
        val firstPositionInScrollRange = Ref.IntRef().apply { element = -1 }

        storiesAdapter.registerAdapterDataObserver(
            StoriesDataObserver(this, firstPositionInScrollRange)
        )

        recycler.addOnScrollListener(
            StoriesScrollTracker(this, firstPositionInScrollRange)
        )

        recycler.adapter = storiesAdapter
        // setHasFixedSize(false) keeps adapter content changes able to change the list's size.
        recycler.setHasFixedSize(false)
        // Removes the edge glow and stretch effect when the list is scrolled past its ends.
        recycler.overScrollMode = OVER_SCROLL_NEVER
        // With nested scrolling disabled, a scrolling parent does not receive this list's scroll
        // deltas.
        recycler.isNestedScrollingEnabled = false
        // This is a View-level scroll-change listener, registered in addition to the RecyclerView
        // scroll listener above, so both receive scroll events.
        recycler.setOnScrollChangeListener(StoriesScrollListener(this))
        tvErrorMsg.setOnClickListener(StoriesClickListener(this))
    }

    /**
     * itemCount only decides whether vertical padding is applied. Every call builds a new layout
     * manager, so the previous scroll position is not carried over.
     */
    internal fun applyWidgetTheme(itemCount: Int) {
        isUpdating.set(true)
        storiesAdapter.widgetTheme = widgetTheme
        setupAccessibilityButtons(isTalkBackEnabled())

        // A carousel, and a grid in FIXED layout, both scroll as a single horizontal row.
        // Otherwise the grid's span count comes from the XML attribute, then the widget info's
        // column count, then the default.
        recycler.layoutManager = when (widgetTheme.getWidgetType()) {
            WidgetType.CAROUSEL -> LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            WidgetType.GRID -> if (widgetLayout == WidgetLayout.FIXED) {
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                GridLayoutManager(
                    context,
                    widgetTheme.attributes.gridColumns
                        ?: widgetTheme.widgetInfo?.gridColumnsCount
                        ?: widgetTheme.defaults.gridColumnCount,
                    widgetTheme.getWidgetType().toOrientation(),
                    false
                )
            }
        }

        val background = GradientDrawable()
        // The XML radius was read as a raw float and is used as it is. The remote and default
        // radii go through dipToPixels first, and the default's conversion must not return null
        // because of the non-null assertion.
        background.cornerRadius = widgetTheme.attributes.borderRadius
            ?: (AttributeUtils.dipToPixels(widgetTheme.remoteConfig?.borderRadius)
                ?: AttributeUtils.dipToPixels(widgetTheme.defaults.borderRadius.toInt())!!).toFloat()
        // The stroke color follows the same precedence as the other colors: XML attribute, then
        // the remote color string parsed, then the default.
        background.setStroke(
            widgetTheme.getWidgetBorderWidth(),
            widgetTheme.attributes.borderColor
                ?: widgetTheme.remoteConfig?.borderColor?.let { AttributeUtils.parseColor(it) }
                ?: widgetTheme.defaults.borderColor
        )
        background.setColor(
            widgetTheme.attributes.backgroundColor
                ?: widgetTheme.remoteConfig?.background?.let { AttributeUtils.parseColor(it) }
                ?: widgetTheme.defaults.backgroundColor
        )
        mcvRoot.background = background

        // Inset the inner container by the border width on every side, so the list and title sit
        // inside the stroke instead of covering it.
        val borderWidth = widgetTheme.getWidgetBorderWidth()
        val containerParams = llContainer.layoutParams as ViewGroup.MarginLayoutParams
        containerParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth)
        llContainer.layoutParams = containerParams

        // With clipToPadding off, items scroll into the padded area instead of being cut off at
        // the padding edge.
        recycler.clipToPadding = false
        // FIXED layouts and carousels get the widget's horizontal spacing as left padding. A
        // non-FIXED grid gets none, so its columns start at the edge.
        val horizontalPadding = if (widgetLayout == WidgetLayout.FIXED) {
            widgetTheme.getWidgetHorizontalSpacing()
        } else if (widgetTheme.getWidgetType() == WidgetType.CAROUSEL) {
            widgetTheme.getWidgetHorizontalSpacing()
        } else {
            0
        }
        // With no items and no title the padding is left untouched, so an empty widget does not
        // gain vertical spacing.
        if (itemCount > 0 || widgetTheme.isWidgetTitleVisible()) {
            recycler.setPadding(horizontalPadding, widgetTheme.getWidgetVerticalSpacing(), 0, widgetTheme.getWidgetVerticalSpacing())
        }

        tvTitle.visibility = if (widgetTheme.isWidgetTitleVisible()) View.VISIBLE else View.GONE
        tvTitle.text = widgetTheme.remoteConfig?.title ?: widgetTheme.defaults.title
        tvTitle.textSize = (widgetTheme.attributes.titleSize
            ?: widgetTheme.remoteConfig?.titleSize?.toInt()
            ?: widgetTheme.defaults.titleSize).toFloat()
        tvTitle.contentDescription = "Stories title"
        tvTitle.setTextColor(
            widgetTheme.attributes.titleColor
                ?: widgetTheme.remoteConfig?.titleColor?.let { AttributeUtils.parseColor(it) }
                ?: widgetTheme.defaults.titleColor
        )
        // The font comes from the XML attribute first. Otherwise it is the family of the first
        // remote item property whose configProperty is "title_font", and it can still be null.
        var titleFont = widgetTheme.attributes.titleFont
        if (titleFont == null) {
            titleFont = widgetTheme.itemProperties?.firstOrNull { it.configProperty == "title_font" }?.family
        }
        AttributeUtils.applyFont(tvTitle.context, titleFont)
        val titleAlign: TitleAlign = widgetTheme.remoteConfig?.headerAlign ?: widgetTheme.defaults.titleAlign
        tvTitle.gravity = when (titleAlign) {
            TitleAlign.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
            TitleAlign.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
            TitleAlign.CENTER -> Gravity.CENTER
        }
        // Copies the current params into LinearLayout params, then sets top and left margins from
        // the widget spacing and clears the right and bottom margins.
        val titleParams = LinearLayout.LayoutParams(tvTitle.layoutParams)
        titleParams.topMargin = widgetTheme.getWidgetVerticalSpacing()
        titleParams.leftMargin = widgetTheme.getWidgetHorizontalSpacing()
        titleParams.rightMargin = 0
        titleParams.bottomMargin = 0
        tvTitle.layoutParams = titleParams

        val titleBorderWidth = widgetTheme.getWidgetTitleBorderWidth()
        // The header border is a horizontal line whose height equals the title border width. It
        // shows only when the title is visible and that width is greater than zero.
        if (widgetTheme.isWidgetTitleVisible() && titleBorderWidth > 0) {
            vHeaderBorder.visibility = View.VISIBLE
            vHeaderBorder.setBackgroundColor(
                widgetTheme.attributes.titleBorderColor
                    ?: widgetTheme.remoteConfig?.headerBorderColor?.let { AttributeUtils.parseColor(it) }
                    ?: widgetTheme.defaults.titleBorderColor
            )
            val borderParams = LinearLayout.LayoutParams(vHeaderBorder.layoutParams)
            borderParams.height = titleBorderWidth
            borderParams.topMargin = widgetTheme.getWidgetVerticalSpacing()
            vHeaderBorder.layoutParams = borderParams
        } else {
            vHeaderBorder.visibility = View.GONE
        }

        tvErrorMsg.setTextColor(widgetTheme.getStoryTextColor())
        tvErrorMsg.setTextColor(widgetTheme.getStoryTextColor())
        widgetTheme.getItemFontFamily()
        AttributeUtils.applyFont(tvErrorMsg.context, widgetTheme.getItemFontFamily())

        // Only the built-in progress bar is tinted. A view installed with setProgressBarView keeps
        // its own look, and SRC_ATOP recolors the drawable's opaque pixels while keeping its
        // alpha.
        if (widgetTheme.attributes.progressView == null) {
            val loaderColor = widgetTheme.attributes.loaderColor ?: widgetTheme.defaults.progressBarColor
            progressBar.indeterminateDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(loaderColor, BlendModeCompat.SRC_ATOP)
        }
        isUpdating.set(false)
    }

    /**
     * Returns the adapter position that should now be playing, or -1. GridLayoutManager extends
     * LinearLayoutManager, so grids pass this cast too, and only completely visible items are
     * considered.
     */
    internal fun playFirstVisibleVideo(recyclerView: RecyclerView, scrollDelta: Int, playingPosition: Int): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return -1
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstVisible == -1 || lastVisible == -1) return -1

        // With a forward or zero scroll, the scan runs from the last visible item to the first.
        // Example: items 2 to 5 are fully visible, with videos at 3 and 4. A delta of +10 picks 4,
        // and a delta of -10 picks 3.
        val positions = if (scrollDelta >= 0) lastVisible downTo firstVisible else firstVisible..lastVisible
        for (position in positions) {
            val videoPlayerView = (recyclerView.findViewHolderForAdapterPosition(position)?.itemView as? StoryItem)?.videoPlayerView
            if (videoPlayerView != null && !videoPlayerView.videoUrl.isNullOrEmpty()) {
                // If the chosen item is already the playing one, it is returned without pausing or
                // restarting anything.
                if (playingPosition == position) return playingPosition

                pauseVideoAt(recyclerView, playingPosition)
                val mediaPlayer = videoPlayerView.mediaPlayer
                // If start throws IllegalStateException, the error is reported but the position is
                // still returned as playing.
                if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                    try {
                        videoPlayerView.mediaPlayer?.start()
                        videoPlayerView.playWhenReady = true
                    } catch (e: IllegalStateException) {
                        e.message
                        CalbedexExceptionReporter().reportException(videoPlayerView.logTag, e, null)
                    }
                }
                return position
            }
        }
        // When no fully visible item has a video, the current player is paused.
        // pauseVideoAt does nothing when playingPosition is -1.
        pauseVideoAt(recyclerView, playingPosition)
        return -1
    }

    /**
     * Does nothing for -1. It also does nothing when the position has no bound view holder, for
     * example because it scrolled off-screen, since the lookup returns null.
     */
    private fun pauseVideoAt(recyclerView: RecyclerView, position: Int) {
        if (position == -1) return
        (recyclerView.findViewHolderForAdapterPosition(position)?.itemView as? StoryItem)?.videoPlayerView?.stopPlayback()
    }

    /**
     * FAILED makes the list INVISIBLE rather than GONE, so it keeps its space and the widget
     * height does not collapse. The loader shows only while LOADING.
     */
    internal fun updateRequestStatus(status: RequestStatus) {
        recycler.visibility = if (status != RequestStatus.FAILED) View.VISIBLE else View.INVISIBLE
        val loaderVisibility = if (status == RequestStatus.LOADING) View.VISIBLE else View.GONE
        // When a custom progress view is set, the early return leaves the built-in progress bar
        // untouched.
        widgetTheme.attributes.progressView?.let {
            it.visibility = loaderVisibility
            return
        }
        progressBar.visibility = loaderVisibility
    }

    /**
     * An enabled accessibility state alone is not enough; TalkBack must also be among the enabled
     * services.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        setupAccessibilityButtons(enabled && isTalkBackEnabled())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Moving to RESUMED dispatches create, start and resume in order, which resumes
            // collectors gated at CREATED. A failure here is reported and not rethrown, so
            // attaching still continues.
            if (lifecycleRegistry.currentState === Lifecycle.State.DESTROYED) {
                lifecycleRegistry = LifecycleRegistry(this as LifecycleOwner)
            }
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } catch (e: Exception) {
            CalbedexExceptionReporter().reportException(e.message ?: "StoriesView -> onAttachedToWindow()", e, null)
            e.message
        }

        // Registry membership and the accessibility listener are added here and removed in
        // onDetachedFromWindow, but only when the release flag allows it.
        StoriesViewRegistry.views.add(this)
        accessibilityManager.addAccessibilityStateChangeListener(this)

        // Puts back the adapter that onDetachedFromWindow cleared, so a re-attached view shows its
        // items again.
        if (::recycler.isInitialized && ::storiesAdapter.isInitialized && recycler.adapter == null) {
            recycler.adapter = storiesAdapter
        }

        // layoutParams is not null here, because a parent assigns params when it adds the view.
        // Width always becomes MATCH_PARENT, and height comes from the cached value, which is 50
        // when nothing is stored for this widget id.
        if (widgetLayout == WidgetLayout.FIXED) {
            layoutParams
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getCachedHeight()
                }
        } else {
            layoutParams
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    if (useCachedHeight) {
                        height = getCachedHeight()
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (!releaseAdapterAndRemoveObserversOnDetachingFromWindow) return

        StoriesViewRegistry.views.remove(this)
        accessibilityManager.removeAccessibilityStateChangeListener(this)

        // Clearing the adapter lets RecyclerView recycle its item views and drop its adapter
        // observer while detached.
        recycler.adapter = null
        // DESTROYED cancels lifecycleScope and every collector that startWidget launched in it.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // These holder fields are shared, so detaching any StoriesView clears them, whichever view
        // set them.
        ActiveStoryHolder.story = null
        ActiveStoryHolder.callback = null
    }

    /**
     * Returns whichever registry is current, which changes after a detach and re-attach.
     */
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // FIXED layouts report their size from setupWidgetSize with the computed height, so
        // layout-driven size changes are not forwarded.
        if (widgetLayout == WidgetLayout.FIXED) {
            return
        }

        onSizeChangedCallback?.invoke(w, h)
    }

    /**
     * The check is a case-sensitive substring match on enabled service ids across all feedback
     * types. Any other screen reader returns false.
     */
    fun isTalkBackEnabled(): Boolean {
        val enabledServices =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

        for (service in enabledServices) {
            val id = service.id
            if (id.contains("TalkBack")) {
                return true
            }
        }

        return false
    }

    fun updateScrollButtons() {
        if (!accessibilityButtonsVisible) return

        val recyclerView = recycler

        // With no adapter, the null item count is not equal to 0, so the widget counts as
        // non-empty.
        val isEmpty = recyclerView.adapter?.itemCount == 0
        val scrollX = recyclerView.computeHorizontalScrollOffset()

        // Left button
        (findViewById<View>(R.id.left_button_icon_container_view) as? FrameLayout)?.let {
            // The left icon shows once the list has scrolled past its start.
            it.isVisible = !isEmpty && scrollX > 0
        }

        // Right button
        (findViewById<View>(R.id.right_button_icon_container_view) as? FrameLayout)?.let {
            // The right icon shows while more content lies to the right. Example: with a range of
            // 1200 and a width of 400, an offset of 500 shows it and an offset of 800 hides it.
            it.isVisible = !isEmpty && scrollX < (recyclerView.computeHorizontalScrollRange() - recyclerView.width)
        }
    }

    fun getWidgetId(): Long = widgetId.get()

    fun getUseCachedHeightForInitialViewDisplaying(): Boolean = useCachedHeight

    fun getWidgetLayout(): WidgetLayout? = widgetLayout

    fun setUseCachedHeightForInitialViewDisplaying(useCached: Boolean) {
        // Only read in onAttachedToWindow, so a change affects the next attach.
        useCachedHeight = useCached
    }

    fun setWidgetLayout(layout: WidgetLayout?) {
        // The adapter gets the layout at once, but layout managers and padding change only on the
        // next applyWidgetTheme.
        storiesAdapter.widgetLayout = layout ?: WidgetLayout.DYNAMIC
        widgetLayout = layout
    }

    fun setWidgetId(widgetId: Long) {
        // Call this before startWidget and before attaching, because the id keys the repository
        // and the cached-height preference.
        this.widgetId.set(widgetId)
    }

    /**
     * Each call builds a new repository and launches another collector in lifecycleScope without
     * cancelling earlier ones. The argument i goes both to widgetStoriesFlow, along with 50, and
     * to StoriesLoadLambda.
     */
    fun startWidget(i: Int) {
        initialized = true
        val id: Long = getWidgetId()
        config?.direction?.let { this.setWidgetDirection(it) }

        val cytezoDatabase = CalbedexEnvironment.instance.database
        val widgetRepository = WidgetRepository(id, config, cytezoDatabase)
        repository = widgetRepository

        // Upstream collection runs only while the lifecycle is at least CREATED and is cancelled
        // below that state.
        val storiesFlow = widgetRepository.widgetStoriesFlow(i, 50)
            .flowWithLifecycle(this.lifecycle, Lifecycle.State.CREATED)
        // distinctUntilChanged drops a result equal to the one just before it. flowOn moves the
        // upstream work to IO, while onEach runs in lifecycleScope on the main thread.
        storiesFlow.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { StoriesLoadLambda(i, this, id).invoke(it as AdsResult) }
            .launchIn(lifecycleScope)
    }

    private fun getCachedHeight(): Int {
        val sharedPreferences = CalbedexEnvironment.instance.sharedPrefs
        // The key embeds the widget id; for example, id 42 reads "widget-42-height". When the key
        // is absent the result is 50.
        return sharedPreferences.getInt("widget-${getWidgetId()}-height", 50)
    }

    private fun getStoriesList(): List<StoryItemModel> =
        if (::storiesAdapter.isInitialized) storiesAdapter.stories else ArrayList()

    private fun setCachedHeight(value: Int) {
        val sharedPreferences = CalbedexEnvironment.instance.sharedPrefs
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getCachedHeight sees the new value right away.
        sharedPreferences.edit()
            .also {
                it.putInt("widget-${getWidgetId()}-height", value)
                it.apply()
            }
    }

    private fun setThemeConfiguration(themeConfiguration: ThemeConfiguration) {
        this.themeConfiguration = themeConfiguration
    }

    private fun setWidgetDirection(direction: CyteZoContentDirection) {
        when (direction) {
            CyteZoContentDirection.RTL -> recycler.layoutDirection = View.LAYOUT_DIRECTION_RTL
            CyteZoContentDirection.LTR -> recycler.layoutDirection = View.LAYOUT_DIRECTION_LTR
            else -> {}
        }
    }

    private fun setupAccessibilityButtons(accessibilityServicesEnabled: Boolean) {
        // Non-carousel widgets return here, so the buttons are untouched and
        // accessibilityButtonsVisible keeps its previous value.
        if (widgetTheme.getWidgetType() != WidgetType.CAROUSEL) return

        // The buttons show when TalkBack is active, or when the vertical-centered controls option
        // is set even without accessibility services.
        accessibilityButtonsVisible = accessibilityServicesEnabled ||
            widgetTheme.attributes.scrollNavigationBehaviour == CyteZoWidgetScrollNavigationBehaviour.VERTICAL_CENTERED_CONTROLS

        findViewById<AppCompatButton>(R.id.left_button_container_view)?.let { button ->
            (findViewById<View>(R.id.left_button_icon_container_view) as? FrameLayout)?.isVisible = accessibilityButtonsVisible

            findViewById<ImageView>(R.id.left_button_icon_view)?.let { icon ->
                val actionToPreviousStory = StoriesScrollAction(this, -1)
                icon.contentDescription = "Swipe left"
                ViewCompat.setAccessibilityDelegate(icon, ClickAccessibilityDelegate("Swipe left", actionToPreviousStory))
            }

            // With TalkBack active the click listener is cleared and activation goes through the
            // accessibility delegate. Otherwise a plain click scrolls by -1. When the buttons are
            // hidden, existing listeners are left in place.
            if (accessibilityButtonsVisible) {
                if (accessibilityServicesEnabled) {
                    button.setOnClickListener(null)

                    val actionToPreviousStoryLabeled = StoriesScrollAction(this, -1)
                    button.contentDescription = "Swipe left"
                    ViewCompat.setAccessibilityDelegate(button, ClickAccessibilityDelegate("Swipe left", actionToPreviousStoryLabeled))
                } else {
                    button.setOnClickListener(StoriesScrollAction(this, -1))
                }
            }
        }

        findViewById<AppCompatButton>(R.id.right_button_container_view)?.let { button ->
            (findViewById<View>(R.id.right_button_icon_container_view) as? FrameLayout)?.isVisible = accessibilityButtonsVisible

            findViewById<ImageView>(R.id.right_button_icon_view)?.let { icon ->
                val actionToNextStory = StoriesScrollAction(this, 1)
                icon.contentDescription = "Swipe right"
                ViewCompat.setAccessibilityDelegate(icon, ClickAccessibilityDelegate("Swipe right", actionToNextStory))
            }

            // Mirrors the left button with a step of +1. The plain click listener is set only when
            // no accessibility service is active.
            if (accessibilityButtonsVisible) {
                val actionToNextStoryLabeled = StoriesScrollAction(this, 1)
                button.contentDescription = "Swipe right"
                ViewCompat.setAccessibilityDelegate(button, ClickAccessibilityDelegate("Swipe right", actionToNextStoryLabeled))

                if (accessibilityServicesEnabled) {
                    button.setOnClickListener(null)

                    val actionToNextStoryAccessible = StoriesScrollAction(this, 1)
                    button.contentDescription = "Swipe right"
                    ViewCompat.setAccessibilityDelegate(button, ClickAccessibilityDelegate("Swipe right", actionToNextStoryAccessible))
                } else {
                    button.setOnClickListener(StoriesScrollAction(this, 1))
                }
            }
        }

        // Refines the icon visibility that was just set, hiding each icon when the list cannot
        // scroll further in its direction.
        updateScrollButtons()
    }

    /**
     * Computes the item height for the adapter and the full widget height, caches the full height,
     * and applies both heights directly only in FIXED layout. A null list counts as having no live
     * items and no new badges.
     */
    internal fun setupWidgetSize(stories: List<StoryItemModel>?) {
        val thereAreValidLabels = stories?.any { it.isLive } ?: false
        // New badges count only when the theme shows them and at least one story is neither live
        // nor seen.
        val thereAreValidNewBadges = widgetTheme.isItemNewLabelShow() &&
            (stories?.any { !it.isLive && !it.isSeen } ?: false)

        // Text space starts at the story text height and grows to the live-label height when any
        // story is live, and to the subtitle height when subtitles are shown by default.
        var widgetTextRowsCount = widgetTheme.storyTextHeight()
        if (thereAreValidLabels) {
            widgetTextRowsCount = widgetTheme.labelHeight().coerceAtLeast(widgetTextRowsCount)
        }
        if (widgetTheme.defaults.showSubtitle) {
            widgetTextRowsCount = widgetTheme.subtitleHeight().coerceAtLeast(widgetTextRowsCount)
        }

        val widgetTextSectionHeight = widgetTheme.getItemsGap() + widgetTextRowsCount
        val widgetSectionVerticalPadding = widgetTheme.getWidgetVerticalSpacing()
        // The spacing and text section are doubled. Example: spacing 10 plus gap 4 plus 30 rows of
        // text height gives (10 + 34) * 2 = 88.
        val widgetSectionVerticalPaddingWithBorder = (widgetSectionVerticalPadding + widgetTextSectionHeight) * 2
        val newBadgeHeight = AttributeUtils.dipToPixels(widgetTheme.getItemNewLabelSize() + 16)!!
        val labelHeight = AttributeUtils.dipToPixels(widgetTheme.getItemLiveLabelSize() + 16)!!
        // A badge or label positioned OUT adds half its height, where that height is dipToPixels
        // of the font size plus 16. Only the larger of the two margins is used.
        val newBadgeBottomMargin =
            if (thereAreValidNewBadges && (widgetTheme.remoteConfig?.itemNewLabelPosition ?: widgetTheme.defaults.itemNewLabelPosition) == LabelPosition.OUT) newBadgeHeight / 2 else 0
        val labelBottomMargin =
            if (thereAreValidLabels && widgetTheme.getItemLiveLabelPosition() == LabelPosition.OUT) labelHeight / 2 else 0
        val labelMaxMargin = newBadgeBottomMargin.coerceAtLeast(labelBottomMargin)

        // Extra text padding is added only when the text is not INLINE and story titles are shown,
        // using XML first, then remote config, then the default.
        val inlineTextSectionVerticalPadding = if (
            widgetTheme.getStoryTextPosition() != StoryTextPosition.INLINE &&
            (widgetTheme.attributes.showStoryTitle
                ?: widgetTheme.remoteConfig?.itemTitleShow
                ?: widgetTheme.defaults.storyTextIsVisible)
        ) {
            AttributeUtils.dipToPixels(widgetTheme.textLinePadding())!!
        } else {
            0
        }

        // Example: image 200, text padding 8, the 88 above and no label margin give an item height
        // of 296.
        val widgetFinalWidgetHeight = widgetTheme.getStoryImageHeight() + inlineTextSectionVerticalPadding +
            widgetSectionVerticalPaddingWithBorder + labelMaxMargin

        storiesAdapter.itemHeight = widgetFinalWidgetHeight

        // The title adds the vertical spacing plus the title size converted by dipToPixels, or 0
        // when hidden. Continuing the example, spacing 10 and a converted size of 20 add 30.
        val titleHeight = if (widgetTheme.isWidgetTitleVisible()) {
            val titleSize = widgetTheme.attributes.titleSize
                ?: widgetTheme.remoteConfig?.titleSize?.toInt()
                ?: widgetTheme.defaults.titleSize
            AttributeUtils.dipToPixels(titleSize)?.let { widgetTheme.getWidgetVerticalSpacing() + it } ?: 0
        } else {
            0
        }

        val titleBorderWidth = widgetTheme.getWidgetTitleBorderWidth()
        val titleBorderHeight = if (widgetTheme.isWidgetTitleVisible() && titleBorderWidth > 0) {
            widgetTheme.getWidgetVerticalSpacing() + titleBorderWidth
        } else {
            0
        }

        val widgetVerticalBorderHeight = widgetTheme.getWidgetBorderWidth() * 2
        // The widget border counts twice, top and bottom. Continuing the example, 296 + 30 + 0 + 2
        // * 2 = 330.
        val finalWidgetHeight = widgetFinalWidgetHeight + titleHeight + titleBorderHeight + widgetVerticalBorderHeight

        // The height is cached on every call, so the next attach of a widget with this id starts
        // at this height.
        setCachedHeight(finalWidgetHeight)

        if (widgetLayout == WidgetLayout.FIXED) {
            recycler.layoutParams.height = widgetFinalWidgetHeight
            layoutParams.height = finalWidgetHeight
            // The width passed is the current layoutParams width, which is the MATCH_PARENT
            // constant after onAttachedToWindow.
            onSizeChangedCallback?.invoke(layoutParams.width, finalWidgetHeight)
        }
    }

    /**
     * Returns an empty list when the theme has no widget info.
     */
    fun getServerSegments(): List<String> = widgetTheme.widgetInfo?.serverTags ?: emptyList()

    /**
     * Each value is the remote config's size passed through dipToPixels; the remote config itself
     * may be absent.
     */
    fun getWidgetProperties(): StoryWidgetProperties {
        val style = widgetTheme.remoteConfig
        return StoryWidgetProperties(
            AttributeUtils.dipToPixels(style?.itemImgWidth),
            AttributeUtils.dipToPixels(style?.itemImgHeight),
            AttributeUtils.dipToPixels(style?.itemsGap)
        )
    }

    fun setCustomAds(ads: Array<CyteZoAd>) {
        customAds = ads
    }

    fun setFocusOnStoryItem(story: StoryItemModel) {
        // Stories are matched by their inner story id, and an unknown story does nothing. post
        // defers the scroll until pending layout work has run. The cast needs a layout manager
        // installed by applyWidgetTheme, and grid managers pass it as subclasses.
        storiesAdapter.stories.indexOfFirst { it.story.id == story.story.id }
            .takeUnless { it == -1 }
            ?.let { position ->
                post {
                    (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            }
    }

    fun setFullscreenEnabled(expandFullscreen: Boolean) {
        fullscreenEnabled = expandFullscreen
    }

    fun setGifPosterEnabled(isDisplayingGifPosterEnabled: Boolean) {
        // Overrides the poster default set during init.
        widgetTheme.attributes.displayGifPoster = isDisplayingGifPosterEnabled
    }

    fun setGridCollectionViewBehavior(value: GridCollectionViewBehavior) {
        widgetTheme.attributes
    }

    fun setPlaybackOptions(value: StoryPlaybackBehaviour) {
        widgetTheme.attributes.playbackBehaviour = value
    }

    /**
     * updateRequestStatus then toggles this view instead of the built-in bar, and applyWidgetTheme
     * stops tinting the built-in bar. The view must not already have a parent, since addView
     * throws otherwise.
     */
    fun setProgressBarView(progressBar: View) {
        widgetTheme.attributes.progressView = progressBar
        FrameLayout.LayoutParams(-2, -2)
            .apply { gravity = Gravity.CENTER }
            .also {
                val flp = it as LayoutParams
                flContainer.addView(progressBar, flp)
            }
    }

    fun setStoryFeaturedStyle(storyFeaturedStyle: StoryFeaturedStyle) {
        widgetTheme.attributes
        // Applying this style always fails with a NullPointerException
        throw NullPointerException()
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setStoryImageBorderColor(colorRes: Int) {
        widgetTheme.attributes.storyImageBorderColor = colorRes
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setStoryImageBorderSize(border: Int) {
        widgetTheme.attributes.storyImageBorderSize = border
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setStoryTextStyle(storyTextStyle: StoryTextStyle) {
        widgetTheme.attributes
        // Applying this style always fails with a NullPointerException
        throw NullPointerException()
    }

    fun setStoryTitleHorizontalPadding(horizontalPadding: Int) {
        widgetTheme.attributes.storyTitleHorizontalPadding = horizontalPadding
    }

    fun setURLPresentationBehaviour(value: CyteZoURLPresentationBehaviour) {
        widgetTheme.attributes.urlPresentationBehaviour = value
    }

    fun setVideoPosterEnabled(isDisplayingVideoPosterEnabled: Boolean) {
        // Overrides the poster default set during init, which starts with video posters off.
        widgetTheme.attributes.displayVideoPoster = isDisplayingVideoPosterEnabled
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetBackgroundColor(colorRes: Int) {
        // applyWidgetTheme reads this before the remote and default colors, so it wins from the
        // next call on.
        widgetTheme.attributes.backgroundColor = colorRes
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetBorderColor(color: Int) {
        // applyWidgetTheme uses this stroke color ahead of the remote and default border colors.
        widgetTheme.attributes.borderColor = color
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetBorderRadius(value: Int) {
        // Converts from dp so the stored value is in pixels, like the XML radius that
        // applyWidgetTheme uses directly.
        val fin = value
        val c = AttributeUtils.dipToPixels(fin)
        val cd = c?.toFloat()
        widgetTheme.attributes.borderRadius = cd
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetBorderWidth(borderWidth: Int) {
        widgetTheme.attributes.borderWidth = borderWidth
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetHorizontalSpacing(horizontalSpacing: Int) {
        widgetTheme.attributes.horizontalSpacing = horizontalSpacing
    }

    fun setWidgetScrollNavigationOptions(value: CyteZoWidgetScrollNavigationBehaviour) {
        // setupAccessibilityButtons reads this: VERTICAL_CENTERED_CONTROLS shows the carousel
        // scroll buttons even without TalkBack.
        widgetTheme.attributes.scrollNavigationBehaviour = value
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetTitleBorderColor(color: Int) {
        // applyWidgetTheme prefers this color for the header border line over the remote and
        // default colors.
        widgetTheme.attributes.titleBorderColor = color
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetTitleBorderWidth(borderWidth: Int) {
        widgetTheme.attributes.titleBorderWidth = borderWidth
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetTitleStyle(widgetTitleStyle: WidgetTitleStyle) {
        widgetTheme.attributes
        // Applying this style always fails with a NullPointerException
        throw NullPointerException()
    }

    /**
     * Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.
     */
    @Deprecated("Local UI styling is deprecated. The best way to style and customize the widget is using CyteZo Widget Editor, which is a visual tool available inside CyteZo platform.")
    fun setWidgetVerticalSpacing(verticalSpacing: Int) {
        widgetTheme.attributes.verticalSpacing = verticalSpacing
    }
}
