package com.tm.media

import android.net.Uri
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.log.SdkCore

/*
 * This class provides information of a media resource
 */
open class MediaResource : ResultListener {
    // Url of the resource
    @JvmField
    var url: String? = ""

    // Caption/Name/Title of the resource
    @JvmField
    var title: String? = ""

    // Resource's stream quality and format
    @JvmField
    var resource: MediaFormat? = MediaFormat()

    /**
     * A null resource adds no "res" entry.
     */
    override fun onResult(message: JsonObject) {
        message.put(this.url, "url")
        message.put(this.title, "title")
        this.resource?.let { message.putSerializable("res", it) }
    }

    /**
     * Returns null for a null or empty url, or if parsing throws. The exception is logged, not
     * rethrown.
     */
    fun parseUri(): Uri? {
        try {
            val url = this.url
            if (url != null && url.length > 0) {
                return Uri.parse(url)
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        return null
    }
}
