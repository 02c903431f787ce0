package com.calbedex.android_sdk.ui.theme

import app.sdk.media.AttributeUtils
import app.widget.WidgetConfigResolver

/**
 * The StoriesView's theme: its XML attributes first, then the server style of the widget, then
 * the defaults. It resolves through WidgetConfigResolver, whose remote parts the stories load
 * fills in; the sizes it returns are in pixels unless the name says dp.
 */
class WidgetTheme(val attributes: WidgetThemeAttributes) : WidgetConfigResolver(attributes) {

    /** The height of the story names: their line count (2 unless set) at the story text size. */
    fun storyTextHeight(): Int {
        val showText = attributes.showStoryTitle ?: remoteConfig?.itemTitleShow ?: defaults.storyTextIsVisible
        if (!showText) return 0
        return AttributeUtils.dipToPixels(getStoryTextSize() * (attributes.textLineCount ?: 2))!!
    }

    /** A label is its text size plus 8 dp above and below. */
    fun labelHeight(): Int = AttributeUtils.dipToPixels(getItemLiveLabelSize() + 16)!!

    /** One line at the story text size. */
    fun subtitleHeight(): Int = AttributeUtils.dipToPixels(getStoryTextSize())!!

    /** In dp: the padding around the story image that the server style sets. */
    fun textLinePadding(): Int = remoteConfig?.itemBorderPadding?.toInt() ?: 0
}
