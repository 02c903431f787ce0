/*
 * Carries the web view, page index, page size, navigator and pause callback used while a drag
 * moves.
 */
package app.slider

import com.calbedex.android_sdk.ui.view.CytezoWebView
import java.lang.ref.WeakReference

data class TouchContext(
    val webView: CytezoWebView,
    val index: Int,
    val viewWidth: Float,
    val viewHeight: Float,
    val storyPageTouchEvents: WeakReference<SlideNavigator>?,
    val pauseStory: () -> Unit,
)
