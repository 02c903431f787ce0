/*
 * Describes one video stream: the MediaResource fields plus itag, quality, fallback and mime type.
 * fromJson builds a stream from a JSON object and URL-decodes its text fields. findParam extracts
 * a single parameter value from a raw query-like string, and decodeUrl is the shared decoder for
 * both.
 */
package com.tm.media

import com.tm.callback.JsonObject
import com.tm.log.SdkCore
import java.net.URLDecoder
import org.json.JSONObject

/*
 * This class provides information of a video stream
 */
open class MediaStream : MediaResource() {
    @JvmField
    var fallback: String? = ""
    @JvmField
    var mimeType: String? = ""
    @JvmField
    var itag: Int = -1
    @JvmField
    var quality: String? = ""

    /**
     * Final, so subclasses cannot drop these four entries; the parent's url, title and res entries
     * are written first.
     */
    final override fun onResult(message: JsonObject) {
        super.onResult(message)
        message.putInt("itag", this.itag)
        message.put(this.quality, "qal")
        message.put(this.fallback, "fb")
        message.put(this.mimeType, "ty")
    }

    companion object {
        @JvmStatic
        fun fromJson(title: String?, stream: JSONObject): MediaStream {
            val output = MediaStream()
            output.title = title
            output.quality = decodeUrl(stream.optString("quality"))
            output.itag = stream.optInt("itag", -1)
            output.mimeType = decodeUrl(stream.optString("type"))
            output.url = decodeUrl(stream.optString("url"))

            // A missing itag stays at -1 and keeps the default empty MediaFormat; any other value
            // replaces it with the format VideoFormat returns.
            if (output.itag > -1) {
                output.resource = VideoFormat.copyByItag(output.itag)
            }
            return output
        }

        /*
	 * Finds the corresponding value for a given parameter in a url
	 */
        @JvmStatic
        fun findParam(it: String, media: String): String? {
            val param = "$it="
            val start = media.indexOf(param)
            var end = media.indexOf("&", start)
            val escapedEnd = media.indexOf("\\&", start)
            var commaEnd = media.indexOf(",", start)
            val escapedCommaEnd = media.indexOf("\\\"", start)

            if (escapedEnd != -1 && escapedEnd < end) {
                end = escapedEnd
            }

            if (escapedCommaEnd != -1 && escapedCommaEnd < commaEnd) {
                commaEnd = escapedCommaEnd
            }

            // The value ends at the earliest '&', '\&', ',' or '\"' after the key, or at the
            // string's end if none follows. Example: key "itag" in "a=1&itag=22,b=2" gives start
            // 4, no '&' after it, a comma at 11, so the substring 9..11 is "22". An absent key or
            // an empty value yields null.
            if (end == -1 && commaEnd == -1) {
                end = media.length
            } else if ((end >= commaEnd || end == -1) && commaEnd != -1) {
                end = commaEnd
            }
            return if (start > -1 && end > -1 && start + param.length < end) {
                decodeUrl(media.substring(start + param.length, end))
            } else {
                decodeUrl(null)
            }
        }

        /*
	 * Decodes a URL-encoded string using UTF-8
	 */
        @JvmStatic
        fun decodeUrl(url: String?): String? {
            try {
                if (url != null) {
                    return URLDecoder.decode(url, "UTF-8")
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            return url
        }
    }
}
