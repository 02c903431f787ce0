package app.sdk.media

import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.util.VideoSourceFactory

object PreferenceStore {
    val videoSourceLazy = lazy(VideoSourceFactory)

    fun setPref(key: String, value: String) {
        CalbedexEnvironment.instance.sharedPrefs.edit().putString("calbedex_me_$key", value).apply()
    }

    /**
     * A missing key returns the string "null", not null. Keys are stored with the calbedex_me_
     * prefix.
     */
    fun getPref(key: String): String {
        return CalbedexEnvironment.instance.sharedPrefs.getString("calbedex_me_$key", null) ?: "null"
    }
}
