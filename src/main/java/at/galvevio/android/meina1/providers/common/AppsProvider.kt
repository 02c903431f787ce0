/*
 * Builds the list of featured apps: loadApps fetches them from the content service, then downloads
 * each app's icon and wraps name, description, URL, Huawei id and bitmap in an AppModel. A failing
 * service call propagates out of loadApps, while a failing icon only leaves that one icon null.
 */
package at.galvevio.android.meina1.providers.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.content.FeaturedAppsData
import at.galvevio.android.meina1.mwc.service.content.FeaturedAppsResponseData
import at.galvevio.android.meina1.providers.common.model.a1apps.AppModel
import at.galvevio.android.meina1.providers.common.model.a1apps.AppsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import java.net.URL

/**
 * The carrier's other apps, read from the content service (CONTENT-GET apps/v5/featuredApps.json).
 */
class AppsProvider : KoinComponent {
    /**
     * Resolved on first access only; the SYNCHRONIZED lazy keeps concurrent first calls from
     * resolving it twice.
     */
    private val contentService: ContentService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContentServiceProvider(this))

    @Throws(MiddlewareException::class)
    suspend fun loadApps(addHmsParameter: Boolean): AppsModel {
        val data = contentService.getContent<FeaturedAppsData, FeaturedAppsResponseData>(
            ContentService.SERVICE_PATH_APPS, FeaturedAppsResponseData::class.java, addHmsParameter
        )
        val model = AppsModel()
        // Icons are fetched one after another in the order of data.apps, so the load waits for all
        // downloads together.
        for (app in data.apps) {
            model.apps.add(AppModel(app.name, app.description, app.appUrl, app.huaweiId, loadIcon(app.iconUrl)))
        }
        return model
    }

    /** A missing or unreadable icon gives null; the row then shows no icon. */
    private suspend fun loadIcon(iconUrl: String?): Bitmap? {
        if (iconUrl.isNullOrEmpty()) {
            return null
        }
        return withContext(Dispatchers.IO) {
            // Any exception, such as a malformed URL or a network error, is logged and gives null;
            // decodeStream also returns null for data it cannot decode.
            try {
                URL(iconUrl).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                ErrorLogger.d(e)
                null
            }
        }
    }
}
