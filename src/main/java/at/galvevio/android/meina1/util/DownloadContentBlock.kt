/*
 * Downloads a JSONP body, unwraps its callback, and writes the inner content to a file named by
 * the URL when the loader's support provider parses at least one entry. The opened stream is
 * stored in the shared reference.
 */
package at.galvevio.android.meina1.util

import android.text.TextUtils
import logging.ErrorLogger
import storage.FileStore
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

internal class DownloadContentBlock(
    private val sourceStream: Ref.ObjectRef<InputStream?>,
    private val url: String,
    private val loader: GuidedContactBackgroundLoader
) {
    fun execute() {
        // Errors from opening the URL propagate to the caller, since nothing here catches them.
        sourceStream.element = URL(url).openStream()
        val reader = BufferedReader(InputStreamReader(sourceStream.element))
        val sb = StringBuilder()
        var line: String? = null
        while (reader.readLine().also { line = it } != null) {
            sb.append(line).append("\n")
        }
        val json = sb.toString()
        if (!TextUtils.isEmpty(json)) {
            // Strips the JSONP "callback([...])" wrapper and keeps the array content
            val pattern = "^\\s*callback\\s*\\(\\s*\\[(.*)\\]\\s*\\)\\s*\\;?\\s*$"

            // If the body does not match the wrapper pattern, replaceAll leaves it unchanged and
            // the whole text is parsed.
            val content = Pattern.compile(pattern, Pattern.DOTALL)
                .matcher(json)
                .replaceAll("$1")
            ErrorLogger.log("GET $url")
            val serEntries = loader.supportProviderLazy.value.parseCategories(content)
            if (serEntries.isNotEmpty()) {
                // Nothing is written when parsing yields no entries, so any earlier file for this
                // URL is left as it was.
                FileStore.writeStringIntoFile(loader.contextLazy.value, url, content)
            }
            return
        }
    }

}
