package com.calbedex.android_sdk.util

import app.sdk.media.PreferenceStore

class VideoSourceFactory: Function0<PreferenceStore> {
    /**
     * Each call returns a new PreferenceStore, never a shared one.
     */
    override fun invoke(): PreferenceStore {
        return PreferenceStore()
    }
}
