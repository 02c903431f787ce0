/*
 * Loads a gif for a request. It uses a non-empty cached file if there is one; otherwise it
 * downloads the gif into a file named by the URL's hash code plus .gif. The file is then shown in
 * one of two ways: through the request's gif view, which clears the image view's loading flag once
 * loading succeeds, or by decoding it into a drawable that replaces the image view's current one.
 * With no usable file, no view is changed.
 */
package com.calbedex.android_sdk.util

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import app.sdk.media.GifLoadRequest
import app.sdk.media.ImageDownloader
import app.calbedex.logger.CalbedexExceptionReporter
import app.cytezo.CalbedexEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun GifImageLoader(imageLoader: ImageDownloader, request: GifLoadRequest) {
    // Reuse a non-empty cached gif before downloading it again.
    val cachedFile = imageLoader.getCachedFile(request.gifUrl, ".gif")
    // A zero-length cached file counts as missing, so the gif is fetched again instead of decoding
    // empty data.
    val videoFile = if (cachedFile != null && cachedFile.length() > 0L) {
        cachedFile
    } else {
        // A null stream leaves videoFile null, and use closes the stream once the copy finishes or
        // fails.
        imageLoader.openVideoStream(request.gifUrl, request.altCDNUrls)?.use { inputStream ->
            withContext(Dispatchers.IO) {
                val cacheFile = File(
                    CalbedexEnvironment.instance.lazyComponent.value,
                    request.gifUrl.hashCode().toString() + ".gif"
                )
                try {
                    cacheFile.parentFile?.mkdirs()
                    FileOutputStream(cacheFile).use { inputStream.copyTo(it) }
                    cacheFile
                } catch (e: IOException) {
                    e.message
                    CalbedexExceptionReporter().reportException("CyteZoImageLoader - cacheFileToDisk", e, null)
                    // The partly written file is deleted so that a later call cannot take it from
                    // the cache.
                    cacheFile.delete()
                    null
                }
            }
        }
    }
    if (videoFile != null) {
        withContext(Dispatchers.Main) {
            if (request.useOldWay) {
                val gifView = request.gifView
                gifView.loadMovie(videoFile) {
                    if (it) {
                        request.imageView?.let { imageView ->
                            imageView.isLoading = false
                            imageView.invalidate()
                        }
                    }
                }
            } else {
                // Decoding reads the file, so it runs on the IO dispatcher, and only the view
                // changes switch back to Main.
                withContext(Dispatchers.IO) {
                    val mDrawable =
                        ImageDecoder.decodeDrawable(ImageDecoder.createSource(videoFile))
                    withContext(Dispatchers.Main) {
                        // Stop the current animation if it's already playing.
                        val currentDrawable = request.imageView.drawable
                        // Stopping the old animation first keeps it from running on after it is
                        // replaced.
                        if (currentDrawable is AnimatedImageDrawable) {
                            currentDrawable.stop()
                        }
                        // Set the new drawable to the view.
                        request.imageView.setImageDrawable(mDrawable)
                        if (mDrawable is AnimatedImageDrawable) {
                            mDrawable.start()
                        }
                    }
                }
            }
        }
    }
}
