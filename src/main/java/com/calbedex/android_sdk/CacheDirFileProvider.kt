/*
 * Builds, on each call, a File for an image cache folder under the context's cache directory.
 */
package com.calbedex.android_sdk

import android.content.Context

import java.io.File

class CacheDirFileProvider(
    private val context: Context
) : () -> File {
    override fun invoke(): File {
        return File(context.cacheDir, "calbedex_me_image_cache")
    }
}
