/*
 * Downloads bitmaps and video streams over HttpURLConnection, keeps bitmaps in an in-memory LRU
 * cache and names disk cache files by URL hash plus a suffix. getBitmap goes through one shared
 * instance: a memory hit returns at once, and a miss calls downloadBitmap. When a download fails,
 * findAlternateUrl picks the next CDN host from altCDNUrls and replaceHost rewrites the URL so the
 * request can be retried. Every connection goes through the same ViewClickBinder order:
 * beforeConnect, connect, then afterConnect or onConnectError, then openStream.
 */
package app.sdk.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import app.network.ViewClickBinder
import app.calbedex.logger.CalbedexExceptionReporter
import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.util.CacheFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloader {
    /**
     * Each bitmap counts as its byte count, so this caps the cached bytes at maxMemory / 8.
     */
    val memoryCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(
        ((Runtime.getRuntime().maxMemory() / 8).toInt())
    ) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    companion object {
        /**
         * Created on first access, so every getBitmap caller shares this one instance's memory
         * cache.
         */
        val cacheLazy = lazy(CacheFactory)

        /**
         * The bitmap from the shared downloader's memory cache, else downloaded (and then
         * cached); null when the download fails.
         */
        suspend fun getBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
            val loader = cacheLazy.value
            // Passes no CDN map, so there is no host fallback here. A failed download is not
            // cached and is tried again on the next call.
            loader.memoryCache.get(url) ?: loader.downloadBitmap(url, null)?.also { loader.memoryCache.put(url, it) }
        }
    }

    /**
     * The name is the URL's hashCode followed by hash; a hashCode of 12345 with hash "abc" looks
     * for file "12345abc". Returns null until writeToDiskCache has stored that name.
     */
    fun getCachedFile(url: String, hash: String): File? {
        val cacheDir = CalbedexEnvironment.instance.lazyComponent.value
        val key = url.hashCode().toString() + hash
        val file = File(cacheDir, key)
        return if (file.exists()) file else null
    }

    /**
     * Copies stream into the cache file getCachedFile finds for url and suffix, or null when the
     * write fails.
     */
    fun writeToDiskCache(url: String, suffix: String, stream: InputStream): File? {
        val file = File(CalbedexEnvironment.instance.lazyComponent.value, url.hashCode().toString() + suffix)
        return try {
            file.outputStream().use { stream.copyTo(it) }
            file
        } catch (e: IOException) {
            // Removes the partly written file so getCachedFile never returns truncated content.
            // The input stream is left open for the caller to close.
            file.delete()
            null
        }
    }

    fun downloadBitmap(url: String, altCDNUrls: Map<String, String>?): Bitmap? {
        val cdnUrl = findAlternateUrl(url, altCDNUrls)

        var bitmap: Bitmap? = null
        try {
            val connection = (URL(url).openConnection() as HttpURLConnection)
            connection.connectTimeout = 15000
            connection.readTimeout = 20000
            connection.doInput = true
            ViewClickBinder.beforeConnect(connection)

            try {
                connection.connect()
                ViewClickBinder.afterConnect(connection)
            } catch (e: IOException) {
                ViewClickBinder.onConnectError(connection, e)
                throw e
            }

            ViewClickBinder.openStream(connection).use { input ->
                bitmap = BitmapFactory.decodeStream(input)
            }
        } catch (e: IOException) {
            e.message
        }

        // Undecodable data also leaves bitmap null and triggers this retry. The chain is bounded:
        // an unmatched URL moves to the c77 host, a c77 URL moves to aws, and an aws URL has no
        // next host.
        if (bitmap == null && cdnUrl != null && cdnUrl != url) {
            return downloadBitmap(cdnUrl, altCDNUrls)
        }
        return bitmap
    }

    fun openVideoStream(url: String, altCDNUrls: Map<String, String>?): InputStream? {
        return try {
            val connection = (URL(url).openConnection() as HttpURLConnection)
            connection.connectTimeout = 15000
            connection.readTimeout = 20000
            connection.doInput = true
            ViewClickBinder.beforeConnect(connection)

            try {
                connection.connect()
                ViewClickBinder.afterConnect(connection)
            } catch (e: IOException) {
                ViewClickBinder.onConnectError(connection, e)
                throw e
            }

            // The returned stream stays open; the caller must close it.
            ViewClickBinder.openStream(connection)
        } catch (e: IOException) {
            e.message
            CalbedexExceptionReporter().reportException(
                "CyteZoImageLoader - downloadVideo", e, null
            )

            val cdnUrl = findAlternateUrl(url, altCDNUrls)
            if (cdnUrl != null && cdnUrl != url) {
                openVideoStream(cdnUrl, altCDNUrls)
            } else {
                null
            }
        }
    }

    fun findAlternateUrl(url: String, altCDNUrls: Map<String, String>?): String? {
        if (altCDNUrls == null) return null

        val cdnKeys = listOf("c77", "aws")
        var startIndex = -1
        for (i in cdnKeys.indices) {
            val cdnUrl = altCDNUrls[cdnKeys[i]]
            if (!cdnUrl.isNullOrEmpty() && url.contains(cdnUrl)) {
                startIndex = i
                break
            }
        }

        // A match on the last key (aws, index 1) gives 2 >= 2 and ends the chain. No match leaves
        // -1, so the c77 entry is tried next.
        if (startIndex + 1 >= cdnKeys.size) return null

        val newCdnUrl = altCDNUrls[cdnKeys[startIndex + 1]] ?: return null
        val result = replaceHost(url, newCdnUrl)
        return if (result.isNotEmpty()) result else null
    }

    fun replaceHost(url: String, cdnUrl: String?): String {
        if (cdnUrl.isNullOrEmpty()) return ""
        return try {
            val original = URL(url)
            val cdn = URL(cdnUrl)
            // Only the host comes from cdnUrl. Protocol, path and query come from url, and neither
            // URL's explicit port is kept. MalformedURLException is an IOException, so bad input
            // returns "", which findAlternateUrl turns into null.
            val replaced = URL(original.protocol, cdn.host, original.file)
            replaced.toString()
        } catch (e: IOException) {
            ""
        }
    }
}
