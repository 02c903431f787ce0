/*
 * Decodes a file into an Android Movie and then either installs it on the view or reports failure.
 * A decoded movie with positive duration, width and height goes to MovieApplyCoroutine on the main
 * dispatcher. A null result, a movie with a zero or negative dimension or duration, or any thrown
 * exception deletes the file and reports false through one of the Notify classes.
 */
package com.calbedex.android_sdk.ui.view

import android.graphics.Movie
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.fenvilix.MovieView

internal class LoadMovieCoroutine(
    private val file: File,
    private val callback: ((Boolean) -> Unit)?,
    private val view: MovieView
) {
    suspend operator fun invoke() {
        try {
            FileInputStream(file).use { fis ->
                BufferedInputStream(fis).use { bis ->
                    val movie = Movie.decodeStream(bis)
                    if (movie == null) {
                        file.delete()
                        withContext(Dispatchers.Main) { NotifyNullMovie(callback).invoke() }
                        // Returning from inside both use blocks still closes the buffered and file
                        // streams.
                        return
                    }
                    if (movie.duration() <= 0 || movie.width() <= 0 || movie.height() <= 0) {
                        file.delete()
                        withContext(Dispatchers.Main) { NotifyInvalidMovie(callback).invoke() }
                        return
                    }
                    withContext(Dispatchers.Main) {
                        MovieApplyCoroutine(view, movie, callback).invoke()
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled load propagates instead of deleting the file
            // and reporting false.
            if (e is CancellationException) throw e
            // Soubor nelze otevřít ani načíst -> smaž ho a ohlas chybu
            file.delete()
            e.printStackTrace()
            withContext(Dispatchers.Main) { NotifyLoadError(callback).invoke() }
        }
    }
}
