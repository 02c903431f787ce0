/*
 * Loads a bitmap for a URL into an ImageView, falling back to host-swapped copies of that URL.
 * Without headers only the URL as given is tried; with them, the "c77" header host and then the
 * "aws" header host follow. The first non-null bitmap goes to setLoadedBitmap; if every attempt
 * fails, the view is left untouched.
 */
package com.calbedex.android_sdk.util

import app.sdk.media.ImageDownloader
import android.widget.ImageView
import java.io.IOException
import java.net.URL

internal suspend fun ImageDownloader.loadImage(imageUrl: String, imageView: ImageView, headers: Map<String, String>?) {
    val bitmap = ImageDownloader.getBitmap(imageUrl)
    if (bitmap != null) {
        setLoadedBitmap(imageUrl, imageView, bitmap)
        return
    }
    if (headers == null) return

    // Retry with the image's host replaced by the host given under each header key.
    val focusCloudSlug = headers["c77"]?.let { url: String ->
        try {
            val imageUrl1 = URL(imageUrl)
            val metaUrl = URL(url)
            URL(imageUrl1.protocol, metaUrl.host, imageUrl1.file).toString()
        } catch (e: IOException) {
            // A malformed URL yields an empty string, which skips this retry.
            return@let ""
        }
    } ?: ""

    val focusCloudSlugBitmap = if (focusCloudSlug.isNotEmpty()) ImageDownloader.getBitmap(focusCloudSlug) else null
    if (focusCloudSlugBitmap != null) {
        setLoadedBitmap(imageUrl, imageView, focusCloudSlugBitmap)
        return
    }

    val awsLogicalBucketName = headers["aws"]
    val awsSlug = awsLogicalBucketName?.let { bucketName ->
        try {
            val imageUrl1 = URL(imageUrl)
            val imageUrl2 = URL(bucketName)
            URL(imageUrl1.protocol, imageUrl2.host, imageUrl1.file).toString()
        } catch (e: IOException) {
            return@let ""
        }
    } ?: ""

    val awsSlugBitmap = if (awsSlug.isNotEmpty()) ImageDownloader.getBitmap(awsSlug) else null
    if (awsSlugBitmap != null) {
        setLoadedBitmap(imageUrl, imageView, awsSlugBitmap)
        return
    }
}
