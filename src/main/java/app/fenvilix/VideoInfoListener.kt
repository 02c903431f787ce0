/*
 * Hides the poster once the first video frame is rendered, so the video shows through; other info
 * codes are ignored.
 */
package app.fenvilix

import android.media.MediaPlayer
import app.sdk.media.PosterHolder

internal class VideoInfoListener(
    private val owner: VideoPlayerView,
) : MediaPlayer.OnInfoListener {

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            val posterHolder = owner.listener as PosterHolder?

            posterHolder?.circleImageView?.let {
                it.showImage = false
                it.invalidate()
            }
        }
        return false
    }
}
