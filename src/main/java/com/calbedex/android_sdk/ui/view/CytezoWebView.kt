package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView a story page renders its story in; inflated from the page layout.
 */
class CytezoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
