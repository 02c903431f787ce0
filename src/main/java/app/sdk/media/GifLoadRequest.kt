package app.sdk.media

import app.coroutines.LoaderScope
import app.fenvilix.MovieView
import com.calbedex.android_sdk.ui.view.CircleImageView
import kotlinx.coroutines.I_2
import kotlinx.coroutines.W_2

/**
 * Each request created without a scope gets a newly built one from I_2.a(W_2.c).
 */
data class GifLoadRequest(
    val gifUrl: String,
    val imageView: CircleImageView,
    val gifView: MovieView,
    val altCDNUrls: Map<String, String>?,
    val useOldWay: Boolean = true,
    val scope: LoaderScope = I_2.a(W_2.c)
)
