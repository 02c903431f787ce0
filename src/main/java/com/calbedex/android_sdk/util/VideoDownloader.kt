/*
 * Opens a video stream, copies it to a disk cache file on the IO dispatcher, then sets that file's
 * path on the player on the main thread.
 */
package com.calbedex.android_sdk.util

import android.app.Application
import app.sdk.media.ImageDownloader
import app.fenvilix.VideoPlayerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Streams a video from url to a local file asynchronously, then plugs its path in to [videoHolder].
 */
internal class VideoDownloader(
    private val source: ImageDownloader,
    private val url: String,
    private val headers: Map<String, String>,
    private val videoHolder: VideoPlayerView
) {

    suspend fun download() {
        // A null stream ends the download without touching the player.
        val videoStream = source.openVideoStream(url, headers) ?: return

        // use closes the stream once the cache write finishes, also if it throws.
        videoStream.use { stream ->
            val videoFile = withContext(Dispatchers.IO) {
                source.writeToDiskCache(url, ".mp4", stream)
            }

            withContext(Dispatchers.Main) {
                // A null cache file leaves the player's videoUrl unchanged.
                videoFile?.let {
                    videoHolder.videoUrl = it.absolutePath
                }
            }
        }
    }

}
