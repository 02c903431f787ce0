/*
 * Holds process-wide SDK state: a coroutine scope on the IO dispatcher, private settings,
 * resources, a lazily named cache folder, the Room database and mutable hooks. The constructor
 * builds the scope, publishes the database in CytezoDatabase.instance and writes the account
 * settings. It does not assign the companion's instance, which must be set before readers such as
 * SessionReset use it.
 */
package app.cytezo

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import app.util4.StoriesResponseParser
import at.galvevio.android.meina1.util.WebLinkNavigator
import com.calbedex.android_sdk.CacheFileFactory
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.db.CytezoDatabase
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.BaseHtmlTemplateRepository

class CalbedexEnvironment(context: Context, val environment: CyteZoEnv) {
    companion object {
        lateinit var instance: CalbedexEnvironment

        /**
         * Lets callers check before reading instance, since reading an unassigned lateinit throws
         * UninitializedPropertyAccessException.
         */
        fun isInitialized() = ::instance.isInitialized
    }

    val scope: CoroutineScope

    val sharedPrefs = context.getSharedPreferences("cytezo-settings", Context.MODE_PRIVATE)

    val resources: Resources = context.resources

    /**
     * The image cache folder, which CacheFileFactory names on first access only; then reused.
     */
    val lazyComponent: Lazy<File> = lazy(CacheFileFactory(context))

    // mutable
    var utility: WebLinkNavigator? = null
    var resetHandler: SessionReset? = null
    var listener: StoriesResponseParser? = null
    var bridge: BaseHtmlTemplateRepository? = null

    // room db
    val database: CytezoDatabase

    init {
        val exceptionHandler = CoroutineExceptionHandler { _, e -> Log.e("CalbedexEnvironment", "Uncaught error in the SDK scope", e) }
        // SupervisorJob keeps one failed child from cancelling the others, and the handler above
        // only logs their failures.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

        val databaseBuilder = CytezoDatabase.getInstance(context)
        database = databaseBuilder.also {
            CytezoDatabase.instance = it

            Objects.toString(CytezoDatabase.instance)
        }

        // store the service credentials in the settings
        sharedPrefs.edit().run {
            // Runs on every construction, so these values replace whatever was stored before, and
            // apply writes them asynchronously.
            putString("api_key", "YOUR_API_KEY")
            putString("accountId", "YOUR_ACCOUNT_ID")
            apply()
        }
    }

    val blackColor: Int = Color.parseColor("#000000")

    fun getAccountId(): String {
        // Gives an empty string when the key is absent.
        return sharedPrefs.getString("accountId", null) ?: ""
    }
}
