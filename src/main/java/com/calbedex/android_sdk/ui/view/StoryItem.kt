/*
 * Renders one story as a ConstraintLayout cell. bind() discards any earlier children and cancels
 * their pending load Jobs, then stores the theme config and story status. It stacks a bordered
 * image view, a video poster player and a GIF view at the top-start corner, then adds the New and
 * Live badges and the name label, wiring each with the shared ConstraintSet. Media comes from the
 * memory cache, then a disk file, else from IO coroutines whose Jobs sit in view tags for the next
 * bind to cancel. onLayout later lifts OUT-positioned badges and the name by their measured height
 * plus the border width that bind recorded.
 */
package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.WidgetType
import app.widget.WidgetConfigResolver
import app.cytezo.CalbedexEnvironment
import app.sdk.media.AttributeUtils
import app.sdk.media.GifLoadRequest
import app.sdk.media.ImageDownloader
import app.sdk.media.PosterHolder
import app.calbedex.model.StoryItemModel
import app.fenvilix.ButtonAccessibilityDelegate
import app.fenvilix.MovieView
import app.fenvilix.NameLayoutTask
import app.fenvilix.StoryBindModel
import app.fenvilix.VideoPlayerView
import com.calbedex.android_sdk.util.GifImageLoader
import com.calbedex.android_sdk.util.VideoDownloader
import com.calbedex.android_sdk.util.loadImage
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoryItem : ConstraintLayout {

    /**
     * Both constructors make the whole cell one focusable accessibility node. The image, badge and
     * name children created in bind opt out of accessibility, so the content description built in
     * bind is what gets announced for the item.
     */
    constructor(context: Context) : super(context) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        focusable = View.FOCUSABLE
        isFocusableInTouchMode = true
        // Set story-item specific accessibility delegate
        ViewCompat.setAccessibilityDelegate(this, ButtonAccessibilityDelegate())
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        focusable = View.FOCUSABLE
        isFocusableInTouchMode = true
        // Set story-item specific accessibility delegate
        ViewCompat.setAccessibilityDelegate(this, ButtonAccessibilityDelegate())
    }

    /**
     * Theme config captured by bind. It is null until the first bind, so the badge setup methods
     * return early and onLayout skips its label adjustments.
     */
    private var storyData: WidgetConfigResolver? = null
    /**
     * Seen/live status of the bound story. It is assigned together with storyData in bind, and the
     * badge and name setup both require it to be non-null.
     */
    private var storyStatus: StoryItemModel? = null

    /**
     * Created fresh on every bind. Calling applyOverlayColor or applyDimmedOverlay before the
     * first bind touches this uninitialized property and throws.
     */
    lateinit var circleImageView: CircleImageView
    lateinit var videoPlayerView: VideoPlayerView
    private lateinit var gifView: MovieView
    internal lateinit var tvName: AppCompatTextView
    private lateinit var tvLiveLabel: AppCompatTextView
    private lateinit var tvNewLabel: AppCompatTextView

    /**
     * Both badge backgrounds are single drawables kept across binds and recolored at the start of
     * each bind, before the badges that use them are created.
     */
    private val liveLabelBackground = GradientDrawable()
    private val newLabelBackground = GradientDrawable()


    /**
     * Shared ConstraintSet. Every edit first clones the current children, so constraints applied
     * by earlier steps are carried forward rather than lost.
     */
    private val set = ConstraintSet()

    /** Maximum number of lines allowed for the story name. */
    var storyNameMaxLineCount = 0

    /** Line height of the story name, used for text measurement. */
    var storyNameLineHeight = 0

    /**
     * Border width from whichever branch bind chose (seen, live or default). onLayout subtracts it
     * when lifting OUT-positioned labels.
     */
    private var borderWidth = 0

    /**
     * Storefront overlay color for the CircleImageView.
     *
     * - Base color from remoteConfig.itemOverlayColor
     * - Opacity from remoteConfig.itemOverlayOpacity (0-100)
     * - Returns the color with the opacity applied if both color and opacity are valid
     */
    @get:ColorInt
    private val overlayColorFilter: Int?
        get() {
            // The remote color is a string parsed through AttributeUtils, while the opacity is a
            // 0-100 percentage.
            val baseColorHex = storyData?.remoteConfig?.itemOverlayColor
            val baseColor = baseColorHex?.let{AttributeUtils.parseColor(baseColorHex)}
            val opacity = storyData?.remoteConfig?.itemOverlayOpacity

            // A parsed color of 0 or an opacity of 0 or less means no overlay. For example,
            // opacity 40 gives alpha (2.55*40).toInt() = 102, and opacity 100 gives 255.
            return if (baseColor != null && baseColor != 0 && opacity != null && opacity > 0) {
                ColorUtils.setAlphaComponent(baseColor, (2.55 * opacity).toInt())
            } else {
                null
            }
        }

    /**
     * Sets view constraints for preview mode positioning.
     * Binds the view to the parent's top-start corner and applies the constraints immediately.
     *
     * @param view The view to apply constraints to
     */
    private fun setViewConstraintsForPreview(view: View) {
        // Cloning must follow addView so the set knows the new child; otherwise applyTo would not
        // cover it.
        set.clone(this)
        set.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        set.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

        // Applying here pins the view to the parent's top-start immediately. bind calls this for
        // the image, video and GIF views, so all three share one origin.
        set.applyTo(this)
    }

    /**
     * Sets up the "New" label badge for unseen stories.
     *
     * - Text from localConfig.newLabelText with fallback to remote/default
     * - Visible only if mark-as-seen is enabled and the story is neither live nor seen
     * - If labelPosition == OUT: align to circleImageView bounds (full width)
     * - Otherwise: align 8dp from the image's top-start corner
     *
     * @param set The constraint set to modify
     */
    private fun setupItemNewLabel(set: ConstraintSet) {
        // Returns before creating the badge when bind has not stored the config or status. In that
        // case tvNewLabel stays uninitialized.
        val story = storyData ?: return
        val storyItem2 = storyStatus ?: return

        val tv = AppCompatTextView(context).apply {
            // ConstraintSet links views by id, so each badge needs a generated id before it can be
            // connected.
            id = generateViewId()
            textSize = story.getItemNewLabelSize().toFloat()
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

            // A font override is taken from the itemProperties entry named item_new_label_font.
            // Otherwise the general item font family is used.
            val labelFont = story.itemProperties?.find { p ->
                p.configProperty == "item_new_label_font"
            }?.family ?: story.getItemFontFamily()
            AttributeUtils.applyFont(context, labelFont)
        }
        this.tvNewLabel = tv

        // The view has not been laid out yet, so its height is 0 and this sets translationY to 0.
        // The real upward shift for OUT badges is computed in onLayout from the measured height.
        tv.translationY = -tv.height / 2f

        // text: localConfig.newLabelText -> remoteConfig.itemNewLabel -> default
        val newLabelText = story.localConfig.newLabelText
            ?: story.remoteConfig?.itemNewLabel
            ?: story.defaults.itemNewLabel

        // All four conditions must hold. A seen story, a live story, a disabled mark-as-seen
        // feature or blank text each leave the badge hidden.
        if (story.isItemMarkAsSeen &&  // Show only if feature is enabled
            !storyItem2.isLive &&  // Hide if story is live
            !storyItem2.isSeen &&  // Show only for unseen stories
            !newLabelText.isNullOrBlank()
        ) {
            tv.text = newLabelText
            tv.background = newLabelBackground

            // The local color is already an int. The remote value is a string that must be parsed.
            // The default is used when both are absent.
            val color = story.localConfig.newBadgeColor
                ?: story.remoteConfig?.itemNewColor?.let{String -> AttributeUtils.parseColor(String)}
                ?: story.defaults.itemNewColor
            tv.setTextColor(color)
            tv.visibility = View.VISIBLE
            // dipToPixels returns a nullable value and is forced non-null with !!. The padding is
            // 8dp horizontal and 2dp vertical.
            tv.setPadding(
                AttributeUtils.dipToPixels(8)!!,
                AttributeUtils.dipToPixels(2)!!,
                AttributeUtils.dipToPixels(8)!!,
                AttributeUtils.dipToPixels(2)!!
            )
        } else {
            // Hide label (invisible keeps layout spacing unless the text is inline)
            tv.visibility = if (story.getStoryTextPosition() == StoryTextPosition.INLINE) {
                View.GONE
            } else {
                View.INVISIBLE
            }
        }

        // The badge is added before the clone below, so the ConstraintSet can connect it by id.
        addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        set.clone(this)
        // OUT spans the image's width and hangs from its bottom edge, where onLayout then shifts
        // it up. Any other position overlays the image, inset 8dp from its top-start corner.
        if ((story.remoteConfig?.itemNewLabelPosition ?: story.defaults.itemNewLabelPosition) == LabelPosition.OUT) {
            set.connect(
                tvNewLabel.id, ConstraintSet.START,
                circleImageView.id, ConstraintSet.START,
                0
            )
            set.connect(
                tvNewLabel.id, ConstraintSet.END,
                circleImageView.id, ConstraintSet.END,
                0
            )
            set.connect(
                tvNewLabel.id, ConstraintSet.TOP,
                circleImageView.id, ConstraintSet.BOTTOM,
                0
            )
        } else {
            set.connect(
                tvNewLabel.id, ConstraintSet.START,
                circleImageView.id, ConstraintSet.START,
                AttributeUtils.dipToPixels(8)!!
            )
            set.connect(
                tvNewLabel.id, ConstraintSet.TOP,
                circleImageView.id, ConstraintSet.TOP,
                AttributeUtils.dipToPixels(8)!!
            )
        }
        set.applyTo(this)
    }

    /**
     * Sets up the "Live" label badge for live stories.
     *
     * - Text from localConfig.liveLabelText with fallback to remote/default
     * - Visible only for live stories with a non-blank label text
     * - If labelPosition == OUT: align to circleImageView bounds (full width)
     * - Otherwise: align 8dp from the image's top-start corner
     *
     * @param set The constraint set to modify
     */
    private fun setupItemLiveLabel(set: ConstraintSet) {
        // Same early return as the New badge. Without bound data, tvLiveLabel is never created.
        val story = storyData ?: return
        val storyItem2 = storyStatus ?: return

        val tv = AppCompatTextView(context).apply {
            id = generateViewId()
            textSize = story.getItemLiveLabelSize().toFloat()
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

            val labelFont = story.itemProperties?.find { p ->
                p.configProperty == "item_live_label_font"
            }?.family ?: story.getItemFontFamily()
            AttributeUtils.applyFont(context, labelFont)
        }
        this.tvLiveLabel = tv


        // Text priority: local label text, then the remote label, then the default.
        val liveLabelText = story.localConfig.liveLabelText
            ?: story.remoteConfig?.itemLiveLabel
            ?: story.defaults.itemLiveLabel

        // Hidden when the story is not live or the text is blank. INLINE text layouts use GONE;
        // other layouts keep the space with INVISIBLE.
        if (!storyItem2.isLive || liveLabelText.isNullOrBlank()) {
            tv.visibility = if (story.getStoryTextPosition() == StoryTextPosition.INLINE) {
                View.GONE
            } else {
                View.INVISIBLE
            }
        } else {
            tv.text = liveLabelText
            tv.background = liveLabelBackground
            tv.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            // Unlike the New badge, there is no default color. If neither local nor remote
            // supplies one, the text color is 0, which is fully transparent.
            val color = story.localConfig.labelColor
                ?: story.remoteConfig?.itemLiveColor?.let{String -> AttributeUtils.parseColor(String)}
                ?: 0
            tv.setTextColor(color)
            tv.visibility = View.VISIBLE
            tv.setPadding(
                AttributeUtils.dipToPixels(8)!!,
                AttributeUtils.dipToPixels(2)!!,
                AttributeUtils.dipToPixels(8)!!,
                AttributeUtils.dipToPixels(2)!!
            )
        }

        addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        set.clone(this)
        // The position comes from getItemLiveLabelPosition, whereas the New badge reads
        // remote/default directly. onLayout and the name placement use the same two sources.
        if (story.getItemLiveLabelPosition() == LabelPosition.OUT) {
            set.connect(
                tvLiveLabel.id, ConstraintSet.START,
                circleImageView.id, ConstraintSet.START,
                0
            )
            set.connect(
                tvLiveLabel.id, ConstraintSet.END,
                circleImageView.id, ConstraintSet.END,
                0
            )
            set.connect(
                tvLiveLabel.id, ConstraintSet.TOP,
                circleImageView.id, ConstraintSet.BOTTOM,
                0
            )
        } else {
            set.connect(
                tvLiveLabel.id, ConstraintSet.START,
                circleImageView.id, ConstraintSet.START,
                AttributeUtils.dipToPixels(8)!!
            )
            set.connect(
                tvLiveLabel.id, ConstraintSet.TOP,
                circleImageView.id, ConstraintSet.TOP,
                AttributeUtils.dipToPixels(8)!!
            )
        }
        set.applyTo(this)
    }

    /**
     * Creates layout params for the image view.
     *
     * - Width from localConfig.storyImageWidth or remoteConfig.itemImgWidth or defaults
     * - Height from the configured story image height
     *
     * @return ConstraintLayout.LayoutParams for the image view
     */
    private fun WidgetConfigResolver.createLayoutParams(): LayoutParams {
        // The local width is used as given. Remote and default widths pass through dipToPixels; a
        // remote value yielding null falls through to the default, which is forced non-null.
        val imageWidth = localConfig.storyImageWidth
            ?: AttributeUtils.dipToPixels(remoteConfig?.itemImgWidth)
            ?: AttributeUtils.dipToPixels(defaults.storyImageWidth)!!

        val imageHeight = (getStoryImageHeight() * 1.0f).toInt()

        return LayoutParams(imageWidth, imageHeight)
    }

    /**
     * The overlay is blended 30% toward black. For example, an overlay alpha of 102 becomes
     * 102*0.7+255*0.3 ≈ 147, so the dimmed filter is also more opaque. Without a configured
     * overlay, the unseen_story_overlay resource color is used instead.
     */
    fun applyDimmedOverlay() {
        // Blend the overlay color with black to create a dimmed effect
        val color = overlayColorFilter
        if (color != null) {
            val dimmedColor = ColorUtils.blendARGB(color, Color.BLACK, 0.30f)
            circleImageView.setColorFilter(dimmedColor, PorterDuff.Mode.SRC_OVER)
        } else {
            val unseenOverlay = ContextCompat.getColor(context, R.color.unseen_story_overlay)
            circleImageView.setColorFilter(unseenOverlay, PorterDuff.Mode.SRC_OVER)
        }
        circleImageView.invalidate()
    }

    /**
     * Applies storefront overlay filter to CircleImageView (normal state).
     *
     * Overlay priority:
     * 1. Storefront overlayColor + overlayOpacity (if both valid and non-zero)
     * 2. No overlay (transparent)
     */
    fun applyOverlayColor() {
        // A TRANSPARENT SRC_OVER filter leaves the image as drawn and replaces any earlier filter,
        // such as the dimmed one. bind calls this as its last step.
        val color = overlayColorFilter
        if (color != null) {
            circleImageView.setColorFilter(color, PorterDuff.Mode.SRC_OVER)
        } else {
            circleImageView.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_OVER)
        }
        circleImageView.invalidate()
    }

    fun bind(
        model: StoryBindModel
    ) {
        // Cancels loads still running from the previous bind. The image view's tag holds whichever
        // Job was stored last: the poster download, or the GIF load when one was started.
        if (::circleImageView.isInitialized) (circleImageView.tag as? Job)?.cancel()
        if (::videoPlayerView.isInitialized) (videoPlayerView.tag as? Job)?.cancel()
        // Every bind rebuilds the children from scratch, so the lateinit views are replaced with
        // new instances below.
        removeAllViews()
        val widgetTheme = model.widgetTheme
        val storyItem2 = model.story
        //Content description
        val ifGridDynamic =
            widgetTheme?.getWidgetType() === WidgetType.GRID && model.widgetLayout === WidgetLayout.DYNAMIC
        var contentDescription = ""
        if (ifGridDynamic) {
            contentDescription += storyItem2.story.name ?: ""
        } else {
            val isSeenS = if (storyItem2.isSeen) "Read" else "Unread"
            val index = model.position + 1
            contentDescription = storyItem2.story.name ?: ""
            contentDescription =
                isSeenS + ", story " + index + " of " + model.numOfStories + ". " + contentDescription
        }
        // Live state here comes from story.live, while borders and badges use isLive. Seen live
        // stories get " and seen" appended after the live label text.
        if (storyItem2.story.live == true) {
            val liveLabelText =
                widgetTheme?.let { it.localConfig.liveLabelText ?: it.remoteConfig?.itemLiveLabel ?: it.defaults.itemLiveLabel }
            liveLabelText?.let {
                contentDescription += ". Story is $liveLabelText"
                if (storyItem2.isSeen) contentDescription += " and seen"
            }
        } else if (!storyItem2.isSeen && widgetTheme != null && widgetTheme.isItemMarkAsSeen) {
            val newLabelText =
                widgetTheme.let { it.localConfig.newLabelText ?: it.remoteConfig?.itemNewLabel ?: it.defaults.itemNewLabel }
            contentDescription += ". Story is $newLabelText"
        } else if (storyItem2.isSeen) {
            contentDescription += ". Story is seen"
        }
        this.contentDescription = contentDescription

        // A fresh id is generated on every bind, so the cell's id does not stay stable across
        // rebinds.
        id = View.generateViewId()
        // FIXED layouts wrap width and use itemHeight when given. Other layouts wrap height, with
        // grids stretching to the parent's width.
        layoutParams =
            if (model.widgetLayout === WidgetLayout.FIXED) LayoutParams(
                LayoutParams.WRAP_CONTENT,
                model.itemHeight ?: LayoutParams.WRAP_CONTENT
            )
            else LayoutParams(
                if (widgetTheme?.getWidgetType() === WidgetType.GRID) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        this.storyData = widgetTheme
        this.storyStatus = storyItem2

        // Apply unified configuration styling for badges and backgrounds
        widgetTheme?.let { config ->
            // Setup Live label background
            liveLabelBackground.apply {
                // Without a local or remote background color, the live badge background falls back
                // to 0, which is transparent.
                setColor(config.localConfig.labelBackgroundColor
                    ?: config.remoteConfig?.itemLiveBackground?.let {AttributeUtils.parseColor(it)} ?: 0)
                cornerRadius = 20f
            }

            // Setup New label background
            newLabelBackground.apply {
                setColor(
                    config.localConfig.newBadgeBackgroundColor
                        ?: config.remoteConfig?.itemNewBackground?.let {AttributeUtils.parseColor(it)}
                        ?: config.defaults.itemNewBackground
                )
                cornerRadius = 20f
            }

            // Apply padding based on widget type and layout
            when {
                model.widgetLayout === WidgetLayout.FIXED -> {
                    setPadding(0, 0, config.getItemsGap(), 0)
                }

                config.getWidgetType() === WidgetType.CAROUSEL -> {
                    setPadding(0, 0, config.getItemsGap(), 0)
                }

                config.getWidgetType() === WidgetType.GRID -> {
                    setPadding(0, config.getItemsGap() / 2, 0, config.getItemsGap() / 2)
                }
            }

            // Apply seen opacity if story is seen and feature is enabled
            var alpha = 1.0f
            // Seen dimming applies only when remote itemTitleShow is true and the story is seen.
            // For example, seenOpacity 60 gives alpha 0.6. With no remote config, alpha stays 1.
            config.remoteConfig?.itemTitleShow?.let {
                if (it && storyItem2.isSeen) {
                    alpha = (config.localConfig.seenOpacity
                        ?: config.remoteConfig?.itemSeenOpacity?.toInt()
                        ?: config.defaults.itemSeenOpacity) * 0.01f
                }
            }
            this.alpha = alpha
        }

        // Local copies let the null checks smart-cast for the rest of the block. The media views
        // are built only when both values are present.
        val story = this.storyData
        val storyItem2_bind = this.storyStatus
        if (story != null && storyItem2_bind != null) {
            circleImageView = CircleImageView(context).apply {
                id = generateViewId()

                // Set border radius
                radius = story.localConfig.borderRadius
                    ?: AttributeUtils.dipToPixels(story.remoteConfig?.itemRadius)?.toFloat()
                    ?: (AttributeUtils.dipToPixels(story.defaults.storyImageBorderRadius.toInt())?.toFloat()
                        ?: 0f)

                // Border padding feeds getVideoPosterPadding and the inline name's bottom offset
                // below.
                setItemBorderPadding(story.getItemBorderPadding())
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

                // Set border based on status (seen/live/unseen)
                if (storyItem2_bind.isSeen) {
                    // Seen is checked before live, so a live story that is already seen gets the
                    // seen border color and width.
                    setBorderColor(
                        story.localConfig.seenBorderColor
                            ?: story.remoteConfig?.itemSeenBorderColor?.let{String -> AttributeUtils.parseColor(String)}
                            ?: story.defaults.itemSeenBorderColor
                    )
                    setBorderWidth(story.getItemSeenBorderWidth())
                    this@StoryItem.borderWidth = story.getItemSeenBorderWidth()
                } else if (storyItem2_bind.isLive) {
                    setBorderColor(
                        story.localConfig.liveBorderColor
                            ?: story.remoteConfig?.itemLiveBorderColor?.let{String -> AttributeUtils.parseColor(String)}
                            ?: story.defaults.itemLiveBorderColor
                    )
                    setBorderWidth(story.getItemLiveBorderWidth())
                    this@StoryItem.borderWidth = story.getItemLiveBorderWidth()
                } else {
                    setBorderColor(
                        story.localConfig.storyImageBorderColor
                            ?: story.remoteConfig?.itemBorderColor?.let {String -> AttributeUtils.parseColor(String)}
                            ?: story.defaults.storyImageBorderColor
                    )
                    setBorderWidth(story.getStoryImageBorderSize())
                    this@StoryItem.borderWidth = story.getStoryImageBorderSize()
                }
            }

            // The poster video is enabled only when the local flag is on and the story has a
            // non-empty posterVideo.
            val videoPosterEnabled = story.localConfig.displayVideoPoster
            val mediaContent = storyItem2_bind.story
            val shouldEnablePosterVideo =
                videoPosterEnabled && mediaContent.posterVideo?.isNotEmpty() == true

            gifView = MovieView(context).apply {
                id = generateViewId()
                posterEnabled = story.localConfig.displayGifPoster
            }

            // The player stays GONE unless the poster video is enabled, so it takes no space
            // otherwise.
            videoPlayerView = VideoPlayerView(context).apply {
                id = generateViewId()
                setVideoPosterEnabled(shouldEnablePosterVideo)
                visibility = if (shouldEnablePosterVideo) View.VISIBLE else View.GONE
            }

            // Add views to layout
            addView(videoPlayerView, story.createLayoutParams())
            addView(gifView, story.createLayoutParams())
            addView(circleImageView, story.createLayoutParams())

            setViewConstraintsForPreview(circleImageView)
            setViewConstraintsForPreview(videoPlayerView)
            setViewConstraintsForPreview(gifView)

            // The video and GIF views are inset by the poster padding and given the image's
            // radius, so they fit inside the border and match its corners.
            val videoPosterPadding = circleImageView.getVideoPosterPadding()
            (videoPlayerView.layoutParams as LayoutParams).setMargins(
                videoPosterPadding,
                videoPosterPadding,
                videoPosterPadding,
                videoPosterPadding
            )
            videoPlayerView.setRadius(circleImageView.radius)

            val gifPosterPadding = circleImageView.getVideoPosterPadding()
            (gifView.layoutParams as LayoutParams).setMargins(
                gifPosterPadding,
                gifPosterPadding,
                gifPosterPadding,
                gifPosterPadding
            )
            gifView.cornerRadius = circleImageView.radius

            // Load thumbnail image using fallback logic: thumbnail -> resizedPoster -> originalPoster
            val requestHeaders = story.widgetInfo?.altCdnUrls
            // URL priority: thumbnail, then resized poster, then original poster. With none, no
            // media load starts.
            val thumbnailUrl = mediaContent.thumbnail
                ?: mediaContent.resizedPoster
                ?: mediaContent.originalPoster

            if (thumbnailUrl != null) {
                // Add a timestamp parameter (when absent) so images updated at updatedAt bypass the cache
                var finalUrl = thumbnailUrl
                // An existing t parameter is left untouched. Otherwise the updatedAt time in
                // milliseconds is appended, for example .../a.jpg becoming .../a.jpg?t=<millis>,
                // so the cache key changes when the story changes. Any exception keeps the URL
                // unchanged.
                try {
                    val uri = Uri.parse(finalUrl)
                    if (uri.getQueryParameter("t") == null) {
                        mediaContent.updatedAt?.let { updatedAt ->
                            try {
                                val uriBuilder = uri.buildUpon()
                                uriBuilder.appendQueryParameter("t", updatedAt.time.toString())
                                finalUrl = uriBuilder.build().toString()
                            } catch (ignored: Exception) {
                                // Fallback: use URL as-is if parameter appending fails
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // Fallback: use URL as-is if it cannot be parsed
                }
                val posterUrl = finalUrl

                val downloader = ImageDownloader.cacheLazy.value
                val imageView = circleImageView
                val videoPlayer = videoPlayerView
                val gif = gifView
                val posterVideo = mediaContent.posterVideo
                // Each bind makes a new IO scope. Its Job is reachable only through the view tag,
                // and the next bind cancels it from there.
                val imageScope = CoroutineScope(Dispatchers.IO)

                // Use the memory cache first, then the disk cache keyed by the URL hash
                var bitmap: Bitmap? = downloader.memoryCache[posterUrl]
                if (bitmap == null) {
                    // The disk lookup uses a file named by posterUrl.hashCode() under the
                    // environment's directory. decodeFile runs synchronously inside bind.
                    val cacheFile = File(CalbedexEnvironment.instance.lazyComponent.value, posterUrl.hashCode().toString())
                    bitmap = if (cacheFile.exists()) {
                        BitmapFactory.decodeFile(cacheFile.absolutePath)
                    } else {
                        null
                    }
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    // Only a full cache miss launches a network load. The Job is kept in the tag
                    // for cancellation.
                    imageView.tag = imageScope.launch {
                        downloader.loadImage(posterUrl, imageView, requestHeaders)
                    }
                }

                // Download video poster if enabled
                if (videoPlayer.posterEnabled && !posterVideo.isNullOrEmpty()) {
                    imageView.isVisibleOverride = true
                    imageView.invalidate()
                    videoPlayer.setVideoPlayerListener(PosterHolder(imageView))
                    val videoScope = CoroutineScope(Dispatchers.IO)
                    // A cached mp4 of zero length counts as missing, so the download is launched
                    // again.
                    val videoFile = downloader.getCachedFile(posterVideo, ".mp4")
                    if (videoFile != null && videoFile.length() > 0) {
                        val filePath = videoFile.absolutePath
                        videoPlayer.setVideoUrl(filePath)
                    } else {
                        videoPlayer.tag = videoScope.launch {
                            VideoDownloader(downloader, posterVideo, requestHeaders ?: emptyMap(), videoPlayer).download()
                        }
                    }
                }
                // The check looks for ".gif" anywhere in the URL, including the query. The GIF
                // task overwrites the image view's tag, replacing the poster Job stored there.
                if (gif.posterEnabled && posterUrl.contains(".gif")) {
                    val gifLoadRequest =
                        GifLoadRequest(posterUrl, imageView, gif, requestHeaders)
                    val task = gifLoadRequest.scope.launch {
                        GifImageLoader(downloader, gifLoadRequest)
                    }
                    gifLoadRequest.imageView.tag = task
                }
            }
        }
        //Load new label
        setupItemNewLabel(this.set)
        //Load live label
        setupItemLiveLabel(this.set)

        // Load name label
        storyData?.let { story ->
            val storyItem2 = this.storyStatus ?: return@let
            // The name label is created after both badges because OUT placement below connects it
            // to their ids.
            tvName = AppCompatTextView(context).apply {
                id = generateViewId()
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

                // Simple breaking with normal hyphenation governs how the name wraps within the
                // capped height below.
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
            }

            // The posted task runs on a later main-loop pass, after bind has returned, not during
            // this call.
            tvName.post(
                NameLayoutTask(
                    storyItem = this, // the hosting StoryItem view
                    layout = model.widgetLayout,
                    storyData = story,
                    storyStatus = storyItem2,
                )
            )

            // Build layout params for tvName based on measured max lines
            val lineCount = if (storyNameMaxLineCount == 0) LayoutParams.WRAP_CONTENT
            else ((min(storyNameMaxLineCount, 4) + 0.12f) * storyNameLineHeight).toInt()

            // MATCH_CONSTRAINT width makes the name span exactly between the start and end anchors
            // connected below.
            addView(tvName, LayoutParams(LayoutParams.MATCH_CONSTRAINT, lineCount))

            set.clone(this)
            val textPosition = story.getStoryTextPosition()
            // INLINE places the name over the image's lower area. It is inset 12dp per side unless
            // storyTitleHorizontalPadding is set, and sits the border padding plus 10dp above the
            // image's bottom.
            if (textPosition == StoryTextPosition.INLINE) {
                // INSIDE mode: Position name INSIDE circleImageView bottom (overlaid on image)
                val nameMargin = story.localConfig.storyTitleHorizontalPadding

                // The inline name is inset 12dp on each side unless localConfig.storyTitleHorizontalPadding is set.
                val margin = nameMargin ?: 12

                set.connect(
                    tvName.id,
                    ConstraintSet.END,
                    circleImageView.id,
                    ConstraintSet.END,
                    AttributeUtils.dipToPixels(margin)!!
                )
                set.connect(
                    tvName.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    AttributeUtils.dipToPixels(margin)!!
                )
                // Align to bottom of circleImageView with the border padding plus a 10dp margin
                set.connect(
                    tvName.id,
                    ConstraintSet.BOTTOM,
                    circleImageView.id,
                    ConstraintSet.BOTTOM,
                    (circleImageView.itemBorderPadding.toInt()) + AttributeUtils.dipToPixels(10)!!
                )

            } else {
                // OUTSIDE mode: Position name BELOW circleImageView (inside bounds)
                set.connect(
                    tvName.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    0
                )
                // Start and end match the image's edges, so the name is exactly as wide as the
                // image.
                set.connect(
                    tvName.id,
                    ConstraintSet.END,
                    circleImageView.id,
                    ConstraintSet.END,
                    0
                )


                // With a label OUT, the name is tied below the OUT labels instead of the image.
                val liveLabelPosition = story.getItemLiveLabelPosition()
                // The New badge's position is read straight from remote/default, the same sources
                // setupItemNewLabel and onLayout use.
                val newLabelPosition = story.remoteConfig?.itemNewLabelPosition ?: story.defaults.itemNewLabelPosition
                // Each view side holds one connection. When both badges are OUT, the second
                // connect replaces the first, so the name hangs 4dp below the New badge.
                if (liveLabelPosition == LabelPosition.OUT || newLabelPosition == LabelPosition.OUT) {
                    // OUT mode label: name is BELOW the out-positioned label
                    if (liveLabelPosition == LabelPosition.OUT) set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        tvLiveLabel.id,
                        ConstraintSet.BOTTOM,
                        AttributeUtils.dipToPixels(4)!!
                    )
                    if (newLabelPosition == LabelPosition.OUT) set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        tvNewLabel.id,
                        ConstraintSet.BOTTOM,
                        AttributeUtils.dipToPixels(4)!!
                    )
                } else {
                    // IN mode live label (or no live label): name is immediately below circleImageView
                    set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        circleImageView.id,
                        ConstraintSet.BOTTOM,
                        AttributeUtils.dipToPixels(4)!!
                    )
                }
            }
            // Applying the set commits the name's constraints on top of the badge constraints
            // cloned in.
            set.applyTo(this)
        }
        // Apply storefront overlay filter to CircleImageView (normal state)
        applyOverlayColor()
    }

    /**
     * Adjusts the vertical translation of live, new and name labels.
     * Called during onLayout to position OUT-positioned labels relative to the circle.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Adjust vertical position if the live label is positioned OUT
        if (storyData?.getItemLiveLabelPosition() == LabelPosition.OUT) {
            // measure(0, 0) asks for the natural size with no limits. For example, height 40,
            // border 4 and paddingTop 6 give translationY -20-4-6 = -30. The name gets the same
            // shift so it stays under the badge.
            tvLiveLabel.measure(0, 0)
            var translationY = -tvLiveLabel.measuredHeight * 0.5f
            borderWidth.let {
                translationY -= borderWidth
            }
            translationY -= tvLiveLabel.paddingTop
            tvLiveLabel.translationY = translationY
            tvName.translationY = translationY
        }
        // Adjust vertical position if the new label is positioned OUT
        val newLabelPosition = storyData?.let {
            it.remoteConfig?.itemNewLabelPosition ?: it.defaults.itemNewLabelPosition
        }

        // Runs after the live adjustment. When both badges are OUT, tvName ends up with the New
        // badge's shift. Values are assigned, not added, so repeated layout passes do not
        // accumulate.
        if (newLabelPosition == LabelPosition.OUT) {
            tvNewLabel.measure(0, 0)
            var translationY = -tvNewLabel.measuredHeight * 0.5f
            borderWidth.let {
                translationY -= borderWidth
            }
            translationY -= tvNewLabel.paddingTop
            tvNewLabel.translationY = translationY
            tvName.translationY = translationY
        }
        // Translations do not affect layout positions, so the children are still laid out normally
        // after being shifted.
        super.onLayout(changed, l, t, r, b)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
