package app.cytezo

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import app.coroutines.AppScope
import app.util4.StoriesResponseParser
import at.galvevio.android.meina1.util.WebLinkNavigator
import com.calbedex.android_sdk.CacheFileFactory
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.db.CytezoDatabase
import java.util.Objects
import kotlinx.coroutines.E_2
import kotlinx.coroutines.I_2
import kotlinx.coroutines.W_2
import kotlinx.coroutines.x0_2
import repository.BaseHtmlTemplateRepository

class CalbedexEnvironment(context: Context, val environment: CyteZoEnv) {
    companion object {
        /**
         * Not assigned by the constructor; reading it before a caller assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: CalbedexEnvironment
    }

    val scope: AppScope

    val prefs = context.getSharedPreferences("cytezo-settings", Context.MODE_PRIVATE)

    val resources: Resources = context.resources

    /**
     * CacheFileFactory is built on first access only, then reused.
     */
    val lazyComponent: Lazy<CacheFileFactory> = lazy {
        CacheFileFactory(context)
    }

    // mutable
    var utility: WebLinkNavigator? = null
    var resetHandler: SessionReset? = null
    var listener: StoriesResponseParser? = null
    var bridge: BaseHtmlTemplateRepository? = null

    // room db
    val database: CytezoDatabase

    init {
        val exceptionHandler = FeatureFlagsInitializer(E_2.a)
        scope = I_2.a(W_2.c + x0_2() + exceptionHandler)

        val databaseBuilder = CytezoDatabase.getInstance(context)
        // Also publishes the database as the static instance, so both references point to the same
        // object.
        database = databaseBuilder.also {
            CytezoDatabase.instance = it

            Objects.toString(CytezoDatabase.instance)
        }

        // store the service credentials in the settings
        prefs.edit().run {
            // These keys must match the ones getAccountId reads; the values are rewritten on every
            // construction.
            putString("api_key", "YOUR_API_KEY")
            putString("accountId", "YOUR_ACCOUNT_ID")
            apply()
        }
    }

    /**
     * Opaque black, 0xFF000000, which is -16777216 as an Int.
     */
    val blackColor: Int = Color.parseColor("#000000")

    fun getAccountId(): String {
        // Returns an empty string when no account id is stored.
        return prefs.getString("accountId", null) ?: ""
    }
}
