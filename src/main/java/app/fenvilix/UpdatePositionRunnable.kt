/*
 * Recomputes the video to play with no scroll direction and no previous position, storing the
 * result in positionRef.
 */
package app.fenvilix

import com.calbedex.android_sdk.ui.view.StoriesView
import kotlin.jvm.internal.Ref

class UpdatePositionRunnable(
    val storiesView: StoriesView,
    val positionRef: Ref.IntRef,
) : Runnable {
    override fun run() {
        positionRef.element = storiesView.playFirstVisibleVideo(
            storiesView.recycler,
            0,
            -1,
        )
    }
}
