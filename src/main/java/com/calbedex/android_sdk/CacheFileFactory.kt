/*
 * Yields a fixed image cache folder inside the app's cache directory.
 */
package com.calbedex.android_sdk

import android.content.Context
import java.io.File

class CacheFileFactory(val context: Context) : () -> File {
    override fun invoke(): File {
        return File(context.cacheDir, "calbedex_me_image_cache")
    }
}
