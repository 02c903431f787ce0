/*
 * Extracts the host from a URL string. It first uses `java.net.URL`; on failure it strips
 * everything through the last "://" and cuts at the first slash, so "example.com/a" becomes
 * "example.com".
 */
package com.tm.dns

import com.tm.log.SdkCore
import java.net.URL

object UrlHelper {
    @JvmStatic
    fun extractHost(url: String): String {
        val trimmed = url.trim()
        try {
            val parsed = URL(trimmed)
            return parsed.host.trim()
        } catch (ex: Exception) {
            // let's improvise
            try {
                val parts = trimmed
                        .replace("^.*(://)".toRegex(), "")

                val slash = parts.indexOf("/")

                // A slash at index 0 is not treated as a cut point, so the whole trimmed remainder
                // is returned.
                return if (slash > 0)
                    parts.substring(0, slash).trim()
                else
                    parts.trim()
            } catch (ex2: Exception) {
                SdkCore.logException(ex2)
                // Returns the original, untrimmed input.
                return url
            }
        }
    }
}
