/*
 * Returns a new ImageDownloader on each invoke, for callers that take a factory function.
 */
package com.calbedex.android_sdk.util

import app.sdk.media.ImageDownloader

internal object CacheFactory : () -> ImageDownloader {

    override operator fun invoke() = ImageDownloader()
}
