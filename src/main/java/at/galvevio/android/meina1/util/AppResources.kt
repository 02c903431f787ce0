package at.galvevio.android.meina1.util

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

    init {
        // Cache size is an eighth of the available heap, in kilobytes
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024L).toInt()
        // Example: a 256 MB heap gives 262144 KB, so 32768 KB.
        bitmapCache = BitmapLruCache(maxMemory / 8)
    }
}
