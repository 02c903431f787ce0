package app.sdk.media

import app.fenvilix.MovieView
import com.calbedex.android_sdk.ui.view.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each request created without a scope gets a newly built one on Dispatchers.IO.
 */
data class GifLoadRequest(
    val gifUrl: String,
    val imageView: CircleImageView,
    val gifView: MovieView,
    val altCDNUrls: Map<String, String>?,
    val useOldWay: Boolean = true,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
)
