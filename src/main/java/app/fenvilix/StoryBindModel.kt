/*
 * Bundles the inputs StoryAdapter passes to StoryItem.bind for one position, including its index
 * and the total count.
 */
package app.fenvilix

import app.calbedex.model.StoryItemModel
import app.widget.WidgetConfigResolver
import com.calbedex.android_sdk.ui.view.WidgetLayout

data class StoryBindModel(
    val widgetTheme: WidgetConfigResolver?,
    val story: StoryItemModel,
    val widgetLayout: WidgetLayout,
    val itemHeight: Int?,
    val position: Int,
    val numOfStories: Int,
)
