package storage

import android.content.Context

/**
 * The app's file cache for downloaded texts: a text fetched from a URL is kept in the app's private
 * files under the decimal hashCode of that URL, where readers look it up by the same URL.
 */
object FileStore {

    @JvmStatic
    fun writeStringIntoFile(context: Context, url: String, content: String) {
        context.openFileOutput("" + url.hashCode(), Context.MODE_PRIVATE).use {
            it.write(content.toByteArray(Charsets.UTF_8))
        }
    }
}
