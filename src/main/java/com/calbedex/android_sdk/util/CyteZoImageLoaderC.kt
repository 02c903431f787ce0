/*
 * Sets a downloaded bitmap on an ImageView, switching to the main dispatcher so the view is
 * updated on the UI thread.
 */
package com.calbedex.android_sdk.util

import app.sdk.media.ImageDownloader
import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageDownloader.setLoadedBitmap(url: String, imageView: ImageView, bitmap: Bitmap) {
    withContext(Dispatchers.Main) {
        imageView.setImageBitmap(bitmap)
    }
}
