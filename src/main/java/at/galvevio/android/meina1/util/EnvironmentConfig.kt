package at.galvevio.android.meina1.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The middleware environment the app talks to: the index stored under "ENVIRONMENT" in MyPref, and the
 * gateway's base URL, which the setting "GATEWAY_URL" in MyPref points elsewhere (a test gateway).
 */
object EnvironmentConfig {

    private const val DEFAULT_GATEWAY_URL = "https://gateway.carrier.example"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    var environment: Int = 3
        private set

    @JvmStatic
    val gatewayUrl: String
        get() = preferences?.getString("GATEWAY_URL", null) ?: DEFAULT_GATEWAY_URL

    @JvmStatic
    fun initialize(environment: Int, context: Context) {
        this.environment = environment
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // the app's settings for the environment (OAuth consumer, token scope)
        ResourceConfig.loadConfig(context, environment)
    }
}
