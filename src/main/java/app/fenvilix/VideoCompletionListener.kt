/*
 * When playback completes, shows the poster image again and redraws it, if the owner's listener is
 * a PosterHolder with a circle image view.
 */
package app.fenvilix

import android.media.MediaPlayer
import app.sdk.media.PosterHolder

internal class VideoCompletionListener(
    private val owner: VideoPlayerView,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        val posterHolder = owner.listener as PosterHolder?

        posterHolder?.circleImageView?.let {
            it.showImage = true
            it.invalidate()
        }
    }
}
