/*
 * Fits each new video size into the owner by setting a scale matrix on its TextureView, so the
 * video keeps its aspect ratio and fills the view.
 */
package app.fenvilix

import android.graphics.Matrix
import android.media.MediaPlayer

internal class VideoSizeChangedListener(
    private val owner: VideoPlayerView,
) : MediaPlayer.OnVideoSizeChangedListener {

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        val viewWidth = owner.width.toFloat()
        val viewHeight = owner.height.toFloat()
        val viewRatio = viewWidth / viewHeight
        val videoRatio = width.toFloat() / height.toFloat()

        var scaleX = 1f
        var scaleY = 1f

        // Scale the stretched texture back to the video's aspect ratio, cropping around the center
        if (videoRatio > viewRatio) {
            // E.g. a 1920x1080 video (ratio 1.78) in a 300x300 view (ratio 1) gives scaleX 1.78
            // about the center, trimming the sides.
            scaleX = videoRatio / viewRatio
        } else {
            scaleY = viewRatio / videoRatio
        }

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)

        val textureView = owner.textureView
        textureView.setTransform(matrix)
        textureView.invalidate()
    }
}
