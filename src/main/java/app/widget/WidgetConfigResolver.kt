/*
 * Resolves each widget style setting from up to three sources in a fixed order, the local theme
 * attributes, then the server configuration, then DefaultWidgetConfiguration, taking the first
 * non-null value. Local values come back as given, while remote and default dimensions are
 * converted with AttributeUtils.dipToPixels on each call. remoteConfig, itemProperties and
 * widgetInfo start null and are read anew on every call, so they must be assigned before the
 * getters can return server values; until then only local and default values come out.
 */
package app.widget

import app.sdk.media.AttributeUtils
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.WidgetType
import com.calbedex.android_sdk.ui.theme.WidgetThemeAttributes
import entity.ConfigurationEntity
import entity.FontConfig
import entity.WidgetEntity

open class WidgetConfigResolver(val localConfig: WidgetThemeAttributes) {

    val defaults: DefaultWidgetConfiguration = DefaultWidgetConfiguration()
    var remoteConfig: ConfigurationEntity? = null
    var itemProperties: List<FontConfig>? = null
    var widgetInfo: WidgetEntity? = null

    /**
     * The !! on the default branch throws NullPointerException if converting the default yields
     * null; the same !! ends each getter here that converts with dipToPixels.
     */
    fun getWidgetHorizontalSpacing(): Int {
        return localConfig.horizontalSpacing
            ?: (AttributeUtils.dipToPixels(remoteConfig?.horizontalSpacing)
                ?: AttributeUtils.dipToPixels(defaults.horizontalSpacing)!!)
    }

    fun getWidgetVerticalSpacing(): Int {
        return localConfig.verticalSpacing
            ?: (AttributeUtils.dipToPixels(remoteConfig?.verticalSpacing)
                ?: AttributeUtils.dipToPixels(defaults.verticalSpacing)!!)
    }

    fun getStoryImageHeight(): Int {
        return localConfig.storyImageHeight
            ?: (AttributeUtils.dipToPixels(remoteConfig?.itemImgHeight)
                ?: AttributeUtils.dipToPixels(defaults.storyImageHeight)!!)
    }

    fun getStoryImageBorderSize(): Int {
        return localConfig.storyImageBorderSize
            ?: (AttributeUtils.dipToPixels(remoteConfig?.itemBorderWidth)
                ?: AttributeUtils.dipToPixels(defaults.storyImageBorderSize)!!)
    }

    fun getItemBorderPadding(): Int {
        // the default padding is zero
        return localConfig.itemBorderPadding
            ?: (AttributeUtils.dipToPixels(remoteConfig?.itemBorderPadding)
                ?: AttributeUtils.dipToPixels(0)!!)
    }

    /**
     * There is no local override, so only the server value or the UNDEFINED default can come out.
     */
    fun getStoryTextPosition(): StoryTextPosition {
        return remoteConfig?.storyTextPosition ?: defaults.storyTextPosition
    }

    /**
     * Takes the first FontConfig whose configProperty equals item_font_family; when none is found
     * and no local font is set it returns null, as there is no default font.
     */
    fun getItemFontFamily(): String? {
        return localConfig.storyTitleFont ?: itemProperties?.find { it.configProperty == "item_font_family" }?.family
    }

    /**
     * A remote itemFontSize goes through toInt() but, unlike the dimensions above, not through
     * dipToPixels.
     */
    fun getStoryTextSize(): Int {
        return localConfig.storyTitleFontSize ?: remoteConfig?.itemFontSize?.toInt()
            ?: defaults.storyTextSize
    }

    /**
     * An itemColor string from the server is parsed with AttributeUtils.parseColor, and a null
     * result falls through to the default.
     */
    fun getStoryTextColor(): Int {
        return localConfig.storyTitleColor
            ?: run {
                remoteConfig?.itemColor?.let { color ->
                    AttributeUtils.parseColor(color)
                }
            }
            ?: defaults.storyTextColor
    }

    fun getItemSeenBorderWidth(): Int {
        return localConfig.itemSeenBorderWidth
            ?: AttributeUtils.dipToPixels(remoteConfig?.itemSeenBorderWidth) ?: AttributeUtils.dipToPixels(0)!!
    }

    fun getItemLiveLabelPosition(): LabelPosition {
        return remoteConfig?.itemLiveLabelPosition ?: defaults.itemLiveLabelPosition
    }

    fun getItemLiveLabelSize(): Int {
        return localConfig.labelFontSize
            ?: remoteConfig?.itemLiveLabelSize?.toInt() ?: defaults.itemLiveLabelSize
    }

    fun getItemLiveBorderWidth(): Int {
        return localConfig.itemLiveBorderWidth
            ?: AttributeUtils.dipToPixels(remoteConfig?.itemLiveBorderWidth) ?: AttributeUtils.dipToPixels(
                defaults.itemLiveBorderWidth
            )!!
    }

    fun getItemNewLabelSize(): Int {
        return localConfig.newBadgeFontSize
            ?: remoteConfig?.itemNewLabelSize?.toInt() ?: defaults.itemNewLabelSize
    }

    fun getItemsGap(): Int {
        return localConfig.itemsGap
            ?: AttributeUtils.dipToPixels(remoteConfig?.itemsGap) ?: AttributeUtils.dipToPixels(defaults.itemsGap)!!
    }

    /**
     * The type comes from widgetInfo rather than remoteConfig, so the server value appears only
     * once widgetInfo is set.
     */
    fun getWidgetType(): WidgetType {
        return localConfig.widgetType ?: widgetInfo?.type ?: defaults.widgetType
    }

    /**
     * Without any local or remote setting the title stays hidden.
     */
    fun isWidgetTitleVisible(): Boolean {
        return localConfig.showTitle ?: remoteConfig?.showTitle ?: false
    }

    /** Only the server turns seen marks on. */
    val isItemMarkAsSeen: Boolean get() = remoteConfig?.itemMarkAsSeen ?: false

    fun isItemNewLabelShow(): Boolean {
        return localConfig.showNewBadge ?: remoteConfig?.itemNewLabelShow ?: false
    }

    fun getWidgetBorderWidth(): Int {
        return localConfig.borderWidth ?: AttributeUtils.dipToPixels(remoteConfig?.borderWidth)
        ?: AttributeUtils.dipToPixels(0)!!
    }

    fun getWidgetTitleBorderWidth(): Int {
        return localConfig.titleBorderWidth ?: AttributeUtils.dipToPixels(remoteConfig?.headerBorderSize)
        ?: AttributeUtils.dipToPixels(0)!!
    }
}
