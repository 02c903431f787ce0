/*
 * Outlines the owner as a rectangle rounded by its cornerRadius, or square-cornered when the
 * radius is zero or negative. The view's clipToOutline then clips the video to this outline.
 */
package app.fenvilix

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class VideoOutlineProvider(
    private val owner: VideoPlayerView,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        if (owner.cornerRadius > 0f) {
            outline.setRoundRect(0, 0, view.width, view.height, owner.cornerRadius)
        } else {
            outline.setRect(0, 0, view.width, view.height)
        }
    }
}
