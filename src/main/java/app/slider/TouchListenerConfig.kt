/*
 * Adds resume and finish callbacks to the page data; the listener uses them when a touch ends or
 * is cancelled.
 */
package app.slider

import com.calbedex.android_sdk.ui.view.CytezoWebView
import java.lang.ref.WeakReference

data class TouchListenerConfig(
    val webView: CytezoWebView,
    val index: Int,
    val viewWidth: Float,
    val viewHeight: Float,
    val storyPageTouchEvents: WeakReference<SlideNavigator>?,          // Page navigation callbacks
    val pauseStory: () -> Unit,
    val resumeStory: () -> Unit,
    val finishActivity: () -> Unit,
)
