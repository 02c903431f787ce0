package app.fenvilix

import android.view.ViewTreeObserver
import com.calbedex.android_sdk.ui.view.StoriesView

/**
 * After the next layout of the widget, puts its list back at the scroll state saved before the
 * new page was added, so appending stories for the viewer does not move the carousel.
 */
class StoriesLayoutListener(val storiesView: StoriesView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        storiesView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        storiesView.savedState?.let { storiesView.recycler.layoutManager?.onRestoreInstanceState(it) }
    }
}
