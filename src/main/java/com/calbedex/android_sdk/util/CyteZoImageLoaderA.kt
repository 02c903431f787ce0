package com.calbedex.android_sdk.util

import core.ImageLoader

internal object CyteZoImageLoaderA {
    /**
     * Each call of the returned lambda creates a new ImageLoader.
     */
    val instance: () -> ImageLoader
        get() = { ImageLoader() }
}
