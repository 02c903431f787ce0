package com.calbedex.android_sdk.util

import app.sdk.media.ImageDownloader

internal object CyteZoImageLoaderA {
    /**
     * Each call of the returned lambda creates a new ImageDownloader.
     */
    val instance: () -> ImageDownloader
        get() = { ImageDownloader() }
}
