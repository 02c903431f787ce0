/*
 * Installs a decoded movie on the view on the main dispatcher: playback state is reset and the
 * view is made visible and redrawn.
 */
package com.calbedex.android_sdk.ui.view

import android.graphics.Movie
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.fenvilix.MovieView

internal class MovieApplyCoroutine(
    private val view: MovieView,
    private val movie: Movie,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // The movie, start time and flags are written under view.lock, so code holding the
            // same lock sees them as one consistent set.
            synchronized(view.lock) {
                view.movie = movie
                view.startTime = System.currentTimeMillis()
                view.pausedTime = 0L
                view.playing = true
                view.firstFrameDrawn = false
                view.firstFrameCallback = MovieReadyCallback(callback)
            }
            view.visibility = View.VISIBLE
            view.postInvalidateOnAnimation()
        }
    }
}
