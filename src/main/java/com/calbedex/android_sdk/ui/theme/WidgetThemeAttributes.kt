/*
 * A mutable holder with one property per local widget setting and no logic of its own. WidgetTheme
 * reads each nullable value first and falls back with ?: to the server style and then to the
 * defaults, so a value set here overrides both.
 */
package com.calbedex.android_sdk.ui.theme

import android.view.View
import com.calbedex.android_sdk.shared.CyteZoDynamicData
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.shared.CyteZoWidgetScrollNavigationBehaviour
import com.calbedex.android_sdk.shared.StoryPlaybackBehaviour
import com.calbedex.android_sdk.shared.WidgetType

/**
 * The widget's local settings: the StoriesView XML attributes and the values set through its
 * setters. Every value is null until set, so the server style or the defaults apply.
 */
class WidgetThemeAttributes {
    var segments: ArrayList<String>? = null
    var backgroundColor: Int? = null
    var borderWidth: Int? = null
    var borderColor: Int? = null
    var borderRadius: Float? = null
    var showTitle: Boolean? = null
    var titleFont: String? = null
    var titleSize: Int? = null
    var titleColor: Int? = null
    var titleBorderColor: Int? = null
    var titleBorderWidth: Int? = null
    var horizontalSpacing: Int? = null
    var verticalSpacing: Int? = null
    var storySize: Int? = null
    var storyImageHeight: Int? = null
    var storyImageWidth: Int? = null
    var storyImageBorderRadius: Float? = null
    var storyImageBorderColor: Int? = null
    var storyImageBorderSize: Int? = null
    var contentPadding: Int? = null
    var storyTitleHorizontalPadding: Int? = null
    /**
     * false makes WidgetTheme.storyTextHeight return 0 whatever the server style says; null leaves
     * the choice to remoteConfig.itemTitleShow.
     */
    var showStoryTitle: Boolean? = null
    var storyTitleFont: String? = null
    var storyTitleFontSize: Int? = null
    var storyTitleColor: Int? = null
    var loaderColor: Int? = null
    /**
     * WidgetTheme.storyTextHeight uses 2 when this is null: a story text size of 12 then gives
     * dipToPixels(24).
     */
    var textLineCount: Int? = null
    var playIconColor: Int? = null
    var playIconSize: Int? = null
    var labelFont: String? = null
    var labelBackgroundColor: Int? = null
    var labelColor: Int? = null
    var labelFontSize: Int? = null
    var labelBorderWidth: Int? = null
    var labelBorderColor: Int? = null
    var showNewBadge: Boolean? = null
    var newBadgeFont: String? = null
    var newBadgeBackgroundColor: Int? = null
    var newBadgeColor: Int? = null
    var newBadgeFontSize: Int? = null
    var gridColumns: Int? = null
    var widgetType: WidgetType? = null
    var landscapeGridColumns: Int? = null
    var autoplayEnabled: Boolean? = null
    var landscapeGridSpacing: Int? = null
    /**
     * Non-null with a fixed start value of false, so unlike the nullable fields above it never
     * falls through to a server style or default.
     */
    var displayVideoPoster: Boolean = false
    /**
     * Also non-null, but starting at true.
     */
    var displayGifPoster: Boolean = true
    var progressView: View? = null
    var playbackBehaviour: StoryPlaybackBehaviour? = null
    var urlPresentationBehaviour: CyteZoURLPresentationBehaviour? = null
    var scrollNavigationBehaviour: CyteZoWidgetScrollNavigationBehaviour? = null
    /**
     * One entry per dynamic integration, each pairing an integration id with its data string.
     */
    var dynamicData: List<CyteZoDynamicData>? = null
    var itemsGap: Int? = null
    var itemBorderPadding: Int? = null
    var itemSeenBorderWidth: Int? = null
    var itemLiveBorderWidth: Int? = null
    var liveBorderColor: Int? = null
    var liveLabelText: String? = null
    var newLabelText: String? = null
    var seenBorderColor: Int? = null
    var seenOpacity: Int? = null
    var visibleLimit: Int? = null
    var clickAnimationDuration: Int? = null
    var touchEventsEnabled: Boolean? = null
    var defaultAnimation: Boolean? = null
}
