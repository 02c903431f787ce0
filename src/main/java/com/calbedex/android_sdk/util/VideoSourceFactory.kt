package com.calbedex.android_sdk.util

import app.sdk.media.PreferenceStore

object VideoSourceFactory: Function0<PreferenceStore> {
    /**
     * Each call returns the one PreferenceStore.
     */
    override fun invoke(): PreferenceStore {
        return PreferenceStore
    }
}
