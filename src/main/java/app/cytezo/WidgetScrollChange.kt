package app.cytezo

import androidx.core.view.P_2

/**
 * Holds new and previous offsets; scrollY 120 with oldScrollY 80 means a 40-pixel move.
 */
data class WidgetScrollChange(
    val scrollingView: P_2,
    val widgetId: Long,
    val scrollX: Int,
    val scrollY: Int,
    val oldScrollX: Int,
    val oldScrollY: Int)
