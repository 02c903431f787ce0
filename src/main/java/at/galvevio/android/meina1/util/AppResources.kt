package at.galvevio.android.meina1.util

import strings.StringUtils

class AppResources {
    val contactService: AppRemoteConfig = e3.z_2.a(AppRemoteConfig::class.java)
    val settingsService: ContextHolder = e3.z_2.a(ContextHolder::class.java)
    val bitmapCache: BitmapLruCache

    companion object {
        @JvmStatic
        fun buildUrl(url: String?): String = StringUtils.concat(
            "https://www.provider.example/",
            if (url != null && url.startsWith("/")) url.replaceFirst("/", "") else url
        )
    }

    init {
        // Cache size is an eighth of the available heap, in kilobytes
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024L).toInt()
        // Example: a 256 MB heap gives 262144 KB, so 32768 KB.
        bitmapCache = BitmapLruCache(maxMemory / 8)
    }
}
