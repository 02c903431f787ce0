/*
 * Scrolls the recycler to position, then focuses that item 50 ms later, once the scroll has had a
 * chance to lay it out.
 */
package app.fenvilix

import com.calbedex.android_sdk.ui.view.StoriesView

class ScrollToPositionRunnable(
    val storiesView: StoriesView,
    val position: Int,
) : Runnable {
    override fun run() {
        val root = storiesView.root
        root.clearFocus()
        val recycler = storiesView.recycler
        recycler.scrollToPosition(position)
        recycler.postDelayed(
            FocusItemRunnable(storiesView, position),
            50
        )
    }
}
