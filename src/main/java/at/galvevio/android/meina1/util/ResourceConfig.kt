/*
 * Loads key-value properties from the raw config resource into a shared map and records a level
 * chosen by the caller. With a null context loadConfig does nothing; otherwise it sets level
 * first, so level changes even if reading fails, then copies each property into configValues,
 * adding or overwriting keys but never removing any. A missing resource or read error is swallowed
 * and leaves the map as it was.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.content.res.Resources
import at.galvevio.android.meina1.R
import java.io.IOException
import java.io.InputStream
import java.util.Properties

object ResourceConfig {

    val configValues: MutableMap<String, String> = HashMap<String, String>()

    /**
     * 1 while the app runs against a load-test environment (longer connect timeout).
     */
    var isLoadTest: Int = 0

    var level: Int = 3

    fun loadConfig(context: Context?, newLevel: Int) {
        if (context != null) {
            val resources = context.resources

            level = newLevel

            try {

                val rawResource: InputStream = resources.openRawResource(R.raw.config)
                val properties = Properties()
                rawResource.use { properties.load(it) }

                for (key in properties.stringPropertyNames()) {
                    val value: String = properties.getProperty(key)
                    configValues.put(key, value.toString())
                }
            } catch (e: Resources.NotFoundException) {
                e.message
            } catch (e: IOException) {
            }
        }
    }
}
