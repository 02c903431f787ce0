package at.galvevio.android.meina1.util

import analytics2.AnalyticsStringParameter
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import org.koin.core.component.KoinComponent

class MeinA1RemoteConfig : KoinComponent {
    private var notificationsToTrack: Map<String, Map<String, String>>? = null

    fun getNotificationParameters(notificationId: String): ArrayList<AnalyticsStringParameter>? {
        // Parsed only on first use; after a parse failure the field stays null, so the next call
        // parses again.
        if (notificationsToTrack == null) {
            val objectMapper = ObjectMapper().apply {
                registerKotlinModule()
            }
            // Malformed JSON is swallowed here, and the caller gets null.
            runCatching {
                notificationsToTrack =
                    objectMapper.readValue(getString(key = "notifications_to_track"))
            }
        }
        // An unknown id yields null rather than an empty list.
        return notificationsToTrack?.get(notificationId)?.map {
            AnalyticsStringParameter(it.key, it.value)
        }?.let { ArrayList<AnalyticsStringParameter>(it) }
    }

    /**
     * Instance access for the injected config; each reads the same value as the companion function
     * of its name. The JVM names differ from the companion's static ones.
     */
    @JvmName("booleanOf")
    fun getBoolean(key: String): Boolean = Companion.getBoolean(key)

    @JvmName("longOf")
    fun getLong(key: String): Long = Companion.getLong(key)

    @JvmName("stringOf")
    fun getString(key: String): String = Companion.getString(key)

    fun booleanValue(key: String): Boolean = Companion.getBoolean(key)

    /**
     * A feature is on when its remote-config flag is true.
     */
    fun isEnabled(key: String): Boolean = Companion.getBoolean(key)

    /**
     * -1 switches the ID Austria login option off.
     */
    fun getIdAustriaNaggingProtection(): Int = Companion.getLong("id_austria_nagging_protection").toInt()

    companion object {

        /**
         * These read AGConnectConfig directly and need no instance.
         */
        @JvmStatic
        fun getBoolean(key: String): Boolean {
            return AGConnectConfig.getInstance().getValueAsBoolean(key)
        }

        @JvmStatic
        fun getLong(key: String): Long {
            return AGConnectConfig.getInstance().getValueAsLong(key)
        }

        @JvmStatic
        fun getString(key: String): String {
            return AGConnectConfig.getInstance().getValueAsString(key)
        }
    }
}

/** The name other callers use. */
typealias RemoteConfigReader = MeinA1RemoteConfig

/** The name other callers use. */
typealias RemoteConfigUtil = MeinA1RemoteConfig
