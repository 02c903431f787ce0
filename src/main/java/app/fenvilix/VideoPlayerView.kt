/*
 * Plays a muted, looping video from a URL on a TextureView inside a FrameLayout clipped to a
 * rounded outline. A player is prepared once both a URL and a surface texture exist: setVideoUrl
 * prepares at once if the texture is ready, otherwise onSurfaceTextureAvailable does. The listener
 * classes share this view's internal state. The prepared listener starts playback only when
 * playWhenReady is set and makes the view opaque, the error listener retries once via retried, and
 * the others toggle the poster and fit the texture. Losing the surface releases the player.
 */
package app.fenvilix

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import app.calbedex.logger.CalbedexExceptionReporter
import app.sdk.media.PosterHolder

class VideoPlayerView(context: Context) : FrameLayout(context, null), TextureView.SurfaceTextureListener {

    internal val logTag = "VideoPlayerView"
    internal val textureView: TextureView
    internal var mediaPlayer: MediaPlayer? = null
    internal var videoUrl: String? = null
    internal var cornerRadius = 0f
    internal var posterEnabled = false
    internal var listener: PosterHolder? = null
    internal var playWhenReady = false
    internal var retried = false

    init {
        outlineProvider = VideoOutlineProvider(this)
        invalidateOutline()
        clipToOutline = true

        textureView = TextureView(context)
        // -1, -1 is MATCH_PARENT for both sizes, so the texture fills the frame.
        addView(textureView, -1, -1)

        // Nearly invisible until the player is prepared
        alpha = 0.00001f
        textureView.surfaceTextureListener = this
    }

    internal fun preparePlayer(url: String, texture: SurfaceTexture) {
        try {
            // Any earlier player is released first so only one player renders to the surface.
            mediaPlayer?.release()
            mediaPlayer = null

            val player = MediaPlayer()
            mediaPlayer = player
            player.apply {
                setDataSource(context, Uri.parse(url))
                Surface(texture).let { surface ->
                    try {
                        setSurface(surface)
                    } finally {
                        surface.release()
                    }
                }
                setVolume(0f, 0f)
                isLooping = true
                setOnPreparedListener(VideoPreparedListener(this@VideoPlayerView, this))
                setOnCompletionListener(VideoCompletionListener(this@VideoPlayerView))
                setOnErrorListener(VideoErrorListener(this@VideoPlayerView))
                setOnInfoListener(VideoInfoListener(this@VideoPlayerView))
                setOnVideoSizeChangedListener(VideoSizeChangedListener(this@VideoPlayerView))
                // prepareAsync returns at once; VideoPreparedListener or VideoErrorListener runs
                // later.
                prepareAsync()
            }

            mediaPlayer = player

        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            e.message
            CalbedexExceptionReporter().reportException(logTag, e, null)
        }
    }

    /**
     * Pauses and rewinds to the start but keeps the prepared player; an IllegalStateException from
     * a player in the wrong state is reported.
     */
    internal fun stopPlayback() {
        playWhenReady = false

        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.pause()
                }
                if (it.currentPosition > 0) {
                    it.seekTo(0)
                }
            } catch (e: IllegalStateException) {
                e.message
                CalbedexExceptionReporter().reportException(logTag, e, null)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A fresh provider and invalidateOutline make the outline follow the new size.
        outlineProvider = VideoOutlineProvider(this)
        invalidateOutline()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        videoUrl?.let { url ->
            if (url.isNotEmpty()) preparePlayer(url, surface)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        playWhenReady = false
        mediaPlayer?.release()
        mediaPlayer = null
        // True lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    fun setRadius(radius: Float) {
        cornerRadius = radius
        outlineProvider = VideoOutlineProvider(this)
        invalidateOutline()
    }

    fun setVideoPlayerListener(listener: PosterHolder) {
        this.listener = listener
    }

    fun setVideoPosterEnabled(enabled: Boolean) {
        posterEnabled = enabled
    }

    fun setVideoUrl(url: String) {
        videoUrl = url
        // The URL is kept so onSurfaceTextureAvailable can prepare it later if no texture exists
        // yet.
        textureView.surfaceTexture?.let { preparePlayer(url, it) }
    }
}
