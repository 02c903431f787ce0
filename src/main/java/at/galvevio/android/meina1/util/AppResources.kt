package at.galvevio.android.meina1.util

import strings.StringUtils
import android.content.Context
import android.widget.ImageView
import at.galvevio.android.meina1.app.MeinA1Screen
import com.bumptech.glide.Glide
import locator.ServiceLocator

class AppResources {
    val contactService: MeinA1RemoteConfig = ServiceLocator[MeinA1RemoteConfig::class.java]
    val settingsService: ContextHolder = ServiceLocator[ContextHolder::class.java]
    val bitmapCache: BitmapLruCache

    companion object {
        @JvmStatic
        fun buildUrl(url: String?): String =
            "https://www.provider.example/" +
                (if (url != null && url.startsWith("/")) url.replaceFirst("/", "") else url)
    }

    /**
     * Loads the screen's header picture (remote config "background_<screen>", a path on the web site) into the
     * view; without one the view keeps its own.
     */
    fun loadBackground(context: Context, imageView: ImageView, screen: MeinA1Screen?) {
        val path = screen?.let { contactService.getString("background_" + it.name.lowercase()) }.orEmpty()
        if (path.isNotEmpty()) {
            Glide.with(context).load(buildUrl(path)).into(imageView)
        }
    }

    init {
        // Cache size is an eighth of the available heap, in kilobytes
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024L).toInt()
        // Example: a 256 MB heap gives 262144 KB, so 32768 KB.
        bitmapCache = BitmapLruCache(maxMemory / 8)
    }
}
