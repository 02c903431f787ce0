/*
 * Groups the URLs, target views and optional CDN host map needed to load one media item.
 */
package app.sdk.media

import app.fenvilix.MovieView
import app.fenvilix.VideoPlayerView
import com.calbedex.android_sdk.ui.view.CircleImageView

data class MediaLoadRequest(
    val posterUrl: String,
    val imageView: CircleImageView,
    val videoPoster: String?,
    val videoPlayer: VideoPlayerView,
    val altCDNUrls: Map<String, String>?,
    val gifView: MovieView
)
