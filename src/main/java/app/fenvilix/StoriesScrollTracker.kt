/*
 * Tracks the horizontal scroll direction and, when scrolling settles, asks the stories view which
 * video to play, storing the answer in positionRef. It also starts the widget again when the list
 * nears its end.
 */
package app.fenvilix

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbedex.android_sdk.ui.view.StoriesView
import kotlin.jvm.internal.Ref

class StoriesScrollTracker(
    val storiesView: StoriesView,
    val positionRef: Ref.IntRef,
) : RecyclerView.OnScrollListener() {

    /**
     * The last nonzero dx seen since the previous idle state, so a scroll that ends in zero-dx
     * callbacks still reports its direction.
     */
    var pendingScrollDx = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val dx = pendingScrollDx
            positionRef.element = storiesView.playFirstVisibleVideo(
                recyclerView,
                dx,
                positionRef.element,
            )
            pendingScrollDx = 0
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dx != 0) {
            pendingScrollDx = dx
        }
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        val visibleItemCount = layoutManager.childCount
        // Near-end test: with first visible 10, 4 children and 19 items, 10 + 4 >= 19 - 5 holds.
        val isScrolledToEnd = firstVisibleItemPosition + visibleItemCount >= totalItemCount - 5

        if (!storiesView.initialized && !storiesView.loadingEnabled && isScrolledToEnd && !storiesView.loadingEnabled) {
            storiesView.startWidget(storiesView.layoutVersion + 1)
        }
    }
}
