/*
 * Plays an android.graphics.Movie by drawing each frame center-cropped into an offscreen bitmap,
 * which is then drawn through a rounded-corner clip. The frame shown comes from the wall clock:
 * startTime and pausedTime, guarded by lock along with movie and playing, let pause and resume
 * keep the playback offset. Attaching or becoming visible resumes, and detaching or hiding pauses.
 * While playing, each onDraw posts the next redraw after frameDelayMs. loadMovie hands the file to
 * LoadMovieCoroutine on the IO dispatcher.
 */
package app.fenvilix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.calbedex.android_sdk.ui.view.LoadMovieCoroutine
import java.io.File

class MovieView(context: Context) : View(context, null) {

    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Guards movie, playing, startTime and pausedTime so onDraw reads them as one consistent set.
     */
    internal val lock = Any()

    @Volatile
    var movie: Movie? = null

    @Volatile
    private var frameDelayMs: Long = 67

    internal var startTime: Long = 0
    internal var pausedTime: Long = 0
    internal var cornerRadius: Float = 0f
    /**
     * -1 marks the clip path as stale so the next draw rebuilds it.
     */
    private var lastRadius: Float = -1f
    private var frameBitmap: Bitmap? = null
    private var frameCanvas: Canvas? = null
    private var clipPath: Path? = null
    internal var playing = false
    var firstFrameCallback: (() -> Unit)? = null
    internal var firstFrameDrawn = false
    internal var posterEnabled = true

    init {
        visibility = View.GONE
    }

    fun pause() {
        synchronized(lock) {
            if (playing) {
                // pausedTime keeps the offset reached, e.g. started at 10000 and paused at 11200
                // stores 1200.
                pausedTime = System.currentTimeMillis() - startTime
                playing = false
            }
        }
    }

    fun resume() {
        synchronized(lock) {
            if (movie != null && !playing) {
                // Shifting startTime back by pausedTime continues from that offset: resuming at
                // 20000 with 1200 sets startTime to 18800. Without a movie, resume does nothing.
                startTime = System.currentTimeMillis() - pausedTime
                playing = true
                postInvalidateOnAnimation()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
        pause()

        // Drops the movie and resets the clock, so a later resume does nothing until a movie is
        // set again.
        synchronized(lock) {
            movie = null
            playing = false
            startTime = 0
            pausedTime = 0
            firstFrameCallback = null
        }

        frameBitmap?.recycle()
        frameBitmap = null
        frameCanvas = null
        clipPath = null

        // The redraw finds no movie and clears the view.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val currentMovie: Movie?
        val isPlaying: Boolean
        val startTimeSnapshot: Long
        val pausedTimeSnapshot: Long

        synchronized(lock) {
            currentMovie = movie
            isPlaying = playing
            startTimeSnapshot = startTime
            pausedTimeSnapshot = pausedTime
        }

        if (currentMovie == null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            return
        }

        // A zero duration is treated as 1000 ms so the modulo below never divides by zero.
        val duration = if (currentMovie.duration() == 0) 1000 else currentMovie.duration()
        val now = System.currentTimeMillis()
        // Example: 2500 ms elapsed with a 1000 ms duration draws frame time 500. When paused,
        // the frame at the paused offset is drawn.
        val relTime = if (isPlaying) (now - startTimeSnapshot) % duration else pausedTimeSnapshot % duration

        currentMovie.setTime(relTime.toInt())

        val movieWidth = currentMovie.width().toFloat()
        val movieHeight = currentMovie.height().toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Center-crop the movie into the view
        val scale = maxOf(viewWidth / movieWidth, viewHeight / movieHeight)
        // E.g. a 200x100 movie in a 300x300 view gets scale max(1.5, 3) = 3, so it is 600 wide and
        // dx = -150 trims 150 pixels from each side.
        val dx = (viewWidth - movieWidth * scale) / 2f
        val dy = (viewHeight - movieHeight * scale) / 2f

        // The offscreen bitmap is rebuilt whenever the view size changes; the clip path is reset
        // too, since it was built for the old size.
        if (frameBitmap == null || frameBitmap?.width != viewWidth.toInt() || frameBitmap?.height != viewHeight.toInt()) {
            frameBitmap?.recycle()
            frameBitmap = Bitmap.createBitmap(viewWidth.toInt(), viewHeight.toInt(), Bitmap.Config.ARGB_8888)
            frameCanvas = Canvas(frameBitmap!!)
            clipPath = null
        }

        val offCanvas = frameCanvas!!
        offCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Save and restore keep the translate and scale from piling up on the reused offscreen
        // canvas.
        val save = offCanvas.save()
        try {
            offCanvas.translate(dx, dy)
            offCanvas.scale(scale, scale)
            currentMovie.draw(offCanvas, 0f, 0f, paint)
        } finally {
            offCanvas.restoreToCount(save)
        }

        // The rounded clip is rebuilt only when it is missing or the radius has changed since it
        // was built.
        if (clipPath == null || lastRadius != cornerRadius) {
            clipPath = Path().apply {
                addRoundRect(
                    0f,
                    0f,
                    viewWidth,
                    viewHeight,
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
                )
            }
            lastRadius = cornerRadius
        }
        
        val clip = clipPath!!
        val saveM = canvas.save()
        canvas.clipPath(clip)
        try {
            canvas.drawBitmap(frameBitmap!!, 0f, 0f, null)
        } finally {
            canvas.restoreToCount(saveM)
        }

        // Only a playing movie schedules the next frame; paused views stop redrawing.
        if (isPlaying) {
            postInvalidateDelayed(frameDelayMs)
        }

        // The first-frame callback runs once and is then dropped.
        if (!firstFrameDrawn) {
            firstFrameDrawn = true
            firstFrameCallback?.invoke()
            firstFrameCallback = null
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any visibility other than VISIBLE pauses.
        if (visibility == View.VISIBLE) resume() else pause()
    }

    /**
     * Decodes file off the main thread and plays it; callback gets whether that worked.
     */
    fun loadMovie(file: File, callback: ((Boolean) -> Unit)?) {
        scope.launch(Dispatchers.IO) { LoadMovieCoroutine(file, callback, this@MovieView).invoke() }
    }

    fun setCornerRadius(radius: Float) {
        if (radius == cornerRadius) return
        cornerRadius = radius
        // Resetting lastRadius makes onDraw rebuild the clip path with the new radius.
        lastRadius = -1f
        invalidate()
    }

    fun setCustomFrameRate(fps: Int) {
        // Non-positive fps is ignored; e.g. 30 fps gives 1000/30 = 33 ms.
        if (fps > 0) frameDelayMs = 1000L / fps
    }

    fun setFrameRate(frameRate: FrameRate) {
        frameDelayMs = frameRate.delayMs
    }

    fun setGifPosterEnabled(enabled: Boolean) {
        posterEnabled = enabled
    }

    /** Preset frame rates, as the delay between frames. */
    enum class FrameRate(val delayMs: Long) {
        /**
         * About 15, 30 and 60 frames a second.
         */
        LOW(67), MEDIUM(33), HIGH(16)
    }
}
