/*
 * On any player error, retries preparing the same URL once when playback was not requested, then
 * shows the poster through the owner's PosterHolder. Returning true marks the error handled, so
 * MediaPlayer does not go on to call the completion listener.
 */
package app.fenvilix

import android.media.MediaPlayer
import app.sdk.media.PosterHolder

internal class VideoErrorListener(
    private val owner: VideoPlayerView,
) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {

        if (!owner.playWhenReady) {
            val player = owner.mediaPlayer
            if (player != null && !player.isPlaying) {
                // Prepare the same URL once more before giving up
                if (owner.retried) {
                    owner.playWhenReady = false
                } else {
                    // VideoPreparedListener clears retried after a successful prepare, so each
                    // good prepare re-arms one retry. With no URL or no surface texture, the retry
                    // is used up without preparing.
                    owner.retried = true
                    val url = owner.videoUrl
                    if (!url.isNullOrEmpty()) {
                        owner.playWhenReady = false
                        val texture = owner.textureView.surfaceTexture
                        if (texture != null) {
                            owner.preparePlayer(url, texture)
                        }
                    }
                }
            }
        }

        val posterHolder = owner.listener as PosterHolder?
        posterHolder?.circleImageView?.let {
            it.showImage = true
            it.invalidate()
        }

        return true
    }
}
