package at.galvevio.android.meina1.util

import android.content.Context
import at.galvevio.android.meina1.providers.common.SupportProvider
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import org.koin.core.component.inject

/**
 * Refreshes the guided-contact (support) data files in the background: each file whose ETag
 * changed since the last run is downloaded into the file cache SupportProvider reads first. Run
 * daily by GuidedContactWorker.
 */
class GuidedContactBackgroundLoader : BackgroundLoader() {

    val contextLazy: Lazy<Context> = inject()
    val supportProviderLazy: Lazy<SupportProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CommonProviderResolver(this))

    /**
     * A file whose download fails keeps its cached copy and its old ETag, so the next run tries
     * it again.
     */
    suspend fun load() {
        for (fileName in SupportProvider.getDataFileNames()) {
            val url = "$DATA_URL$fileName"
            val eTag = getETag(url)
            if (eTag != null && eTag == prefs.getString(ETAG_PREFIX + url, null)) {
                continue
            }
            val sourceStream = Ref.ObjectRef<InputStream?>()
            try {
                withContext(Dispatchers.IO) {
                    DownloadContentBlock(sourceStream, url, this@GuidedContactBackgroundLoader).execute()
                }
                prefs.edit().putString(ETAG_PREFIX + url, eTag).apply()
            } catch (e: IOException) {
                ErrorLogger.log(e)
            } finally {
                sourceStream.element?.close()
            }
        }
        prefs.edit().putLong("GUIDED_BACKGROUND_TIMESTAMP", System.currentTimeMillis()).apply()
    }

    private companion object {
        const val DATA_URL = "https://cdn.support.example/m/resources/data/"
        const val ETAG_PREFIX = "GUIDED_ETAG_"
    }
}
