/*
 * Records one widget scroll event, pairing the current offsets with the previous ones.
 */
package app.cytezo

import androidx.core.view.ScrollingView

data class WidgetScrollChange(
    val scrollingView: ScrollingView,
    val widgetId: Long,
    val scrollX: Int,
    val scrollY: Int,
    val oldScrollX: Int,
    val oldScrollY: Int)
