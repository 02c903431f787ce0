package com.calbedex.android_sdk.ui.view

/** Told the widget's size in pixels. */
fun interface WidgetSizeListener {
    fun onSizeChanged(width: Int, height: Int)
}
