/*
 * Downloads a bitmap for a key, puts it in the downloader's memory cache, saves it as a PNG file
 * named by the key's hash code, and then shows it in the view on the main thread. Nothing happens
 * when the download returns null.
 */
package com.calbedex.android_sdk.util

import android.graphics.Bitmap
import android.widget.ImageView
import app.sdk.media.ImageDownloader
import app.cytezo.CalbedexEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun BitmapFromCacheCoroutine(
    imageLoader: ImageDownloader,
    key: String,
    altCDNUrls: Map<String, String>?,
    imageView: ImageView,
) {
    val bitmap = imageLoader.downloadBitmap(key, altCDNUrls)
    bitmap?.let { bit ->
        // Cache the bitmap in memory and on disk, then show it.
        withContext(Dispatchers.IO) {
            imageLoader.memoryCache.put(
                key,
                bit
            )
            // The file name is the key's hashCode as decimal text, so distinct keys with equal
            // hash codes share one file.
            val keyString = key.hashCode().toString()
            val file =
                File(CalbedexEnvironment.instance.lazyComponent.value, keyString)
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            // A failed write is caught, so the bitmap is still shown.
            try {
                FileOutputStream(file).use { bit.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: IOException) {
                e.message
            }
            withContext(Dispatchers.Main) {
                ImageBitmapSetter(imageView, bit)
            }
        }
    }
}
