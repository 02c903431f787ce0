/*
 * After preparing, starts playback only if playWhenReady is set, re-arms one error retry and makes
 * the owner fully opaque.
 */
package app.fenvilix

import android.media.MediaPlayer

internal class VideoPreparedListener(
    private val owner: VideoPlayerView,
    private val player: MediaPlayer,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        if (owner.playWhenReady) player.start()
        owner.retried = false
        owner.alpha = 1f
    }
}
