package app.calbedex.model

import com.calbedex.android_sdk.network.model.WidgetBaseTemplate
import entity.WidgetMeta

/**
 * A widget as stored: its rows, its stories in display order and the stored base template.
 */
data class CachedWidget(val widgetData: WidgetMeta, val stories: List<StoryItemModel>, val baseTemplate: WidgetBaseTemplate?)
