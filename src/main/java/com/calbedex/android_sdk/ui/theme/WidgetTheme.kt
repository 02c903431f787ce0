package com.calbedex.android_sdk.ui.theme

import app.sdk.media.AttributeUtils
import app.widget.WidgetConfigResolver
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.WidgetType
import entity.ConfigurationEntity
import entity.FontConfig
import entity.WidgetEntity

/**
 * The StoriesView's theme: its XML attributes first, then the server style of the widget, then
 * the defaults. It resolves through WidgetConfigResolver, whose remote parts the stories load
 * fills in; the sizes it returns are in pixels unless the name says dp.
 */
class WidgetTheme(val attributes: WidgetThemeAttributes) : WidgetConfigResolver(attributes) {

    /** The widget's stored configuration, as the server styled it. */
    val style: ConfigurationEntity? get() = remoteConfig

    val widget: WidgetEntity? get() = widgetInfo

    val fonts: List<FontConfig>? get() = itemProperties

    fun widgetType(): WidgetType = getWidgetType()

    fun borderWidth(): Int = getWidgetBorderWidth()

    fun horizontalPadding(): Int = getWidgetHorizontalSpacing()

    fun verticalPadding(): Int = getWidgetVerticalSpacing()

    fun isTitleVisible(): Boolean = isWidgetTitleVisible()

    fun titleBorderWidth(): Int = getWidgetTitleBorderWidth()

    fun errorTextColor(): Int = getStoryTextColor()

    fun errorTextFont(): String? = getItemFontFamily()

    fun displayNewBadges(): Boolean = isItemNewLabelShow()

    fun labelPosition(): LabelPosition = getItemLiveLabelPosition()

    fun textPosition(): StoryTextPosition = getStoryTextPosition()

    /** In dp, like the label sizes. */
    fun labelFontSize(): Int = getItemLiveLabelSize()

    fun newBadgeFontSize(): Int = getItemNewLabelSize()

    fun storyImageSize(): Int = getStoryImageHeight()

    fun textSpacing(): Int = getItemsGap()

    /** The height of the story names: their line count (2 unless set) at the story text size. */
    fun storyTextHeight(): Int {
        val showText = attributes.showStoryTitle ?: remoteConfig?.itemTitleShow ?: defaults.storyTextIsVisible
        if (!showText) return 0
        return AttributeUtils.dipToPixels(getStoryTextSize() * (attributes.textLineCount ?: 2))!!
    }

    /** A label is its text size plus 8 dp above and below. */
    fun labelHeight(): Int = AttributeUtils.dipToPixels(labelFontSize() + 16)!!

    /** One line at the story text size. */
    fun subtitleHeight(): Int = AttributeUtils.dipToPixels(getStoryTextSize())!!

    /** In dp: the padding around the story image that the server style sets. */
    fun textLinePadding(): Int = remoteConfig?.itemBorderPadding?.toInt() ?: 0
}
