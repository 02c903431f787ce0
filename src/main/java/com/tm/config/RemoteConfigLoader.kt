/*
 * Builds the SDK Config. loadConfig picks a bundled configuration string for the app's package and
 * environment, decodes it, checks the OS and SDK compatibility headers and applies it.
 * applyRemoteConfig then overlays a cached downloaded configuration when that file carries a
 * higher core.config.id. lastConfigId is shared state holding the id of the configuration last
 * applied, and cache is one ConfigSource reused across calls. An incompatible bundled config ends
 * in a NetPerformException, while a missing package or string yields null.
 */
package com.tm.config

import android.content.Context
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.log.SdkCore
import com.tm.util.CacheFiles
import com.ixvoza.netperform.NetPerformContext
import com.ixvoza.netperform.NetPerformException
import org.json.JSONObject

internal object RemoteConfigLoader {
    var lastConfigId: Long = 0
    val cache = ConfigSource()

    /**
     * Returns the same Config it received, mutated in place when the cached file wins. A missing
     * or undecodable file gives a JSON without an id, whose optLong default of -1 does not exceed
     * a current id of 0 or more, so nothing is applied. For example, a cached id 12 over a bundled
     * id 10 is applied, but 10 over 10 is not.
     */
    fun applyRemoteConfig(context: Context, initialConfig: Config): Config {
        var userCfg: JSONObject? = null

        try {
            // try to decode user config file
            val data = CacheFiles.readFile(context, "ro_core_rem.cfg")
            if (data != null) {
                userCfg = ConfigDecoder.decodeDefault(data)
            }
        } catch (ex: Exception) {
            SdkCore.logException(ex)
        }

        if (userCfg != null && userCfg.optLong("core.config.id", -1) > initialConfig.getLong(
                "core.config.id",
                0
            )
        ) {
            RemoteConfigApplier().applyAll(userCfg, initialConfig)
            lastConfigId = initialConfig.getLong("core.config.id", 0)
        }

        return initialConfig
    }

    fun loadConfig(
        context: Application,
        environment: NetPerformContext.NetPerformEnvironment
    ): Config? {
        var tmConfiguration: Config? = null

        var cfgStr: String? = null

        try {
            val packageName = context.applicationContext.packageName
            if (packageName != null && !packageName.isEmpty()) {
                // PRODUCTION needs an exact encoded package key; PRE_PRODUCTION goes through the
                // substring search and fallback in ConfigSource.findConfigFor. Any exception here
                // leaves cfgStr null.
                when (environment) {
                    NetPerformContext.NetPerformEnvironment.PRODUCTION -> {
                        val key = ConfigSource.encodeKey(packageName)
                        cfgStr = cache.entries[key]?.production
                    }
                    NetPerformContext.NetPerformEnvironment.PRE_PRODUCTION -> {
                        cfgStr = cache.findConfigFor(context, packageName)
                    }

                }
            }
        } catch (ex: Exception) {
        }

        if (cfgStr != null && cfgStr.isNotEmpty()) {
            // decode configuration
            val data = cfgStr.toByteArray(Charsets.UTF_8)
            // Only RsaSignedAesCipher tags are accepted here; a decode failure gives an empty
            // JSON, whose header.version of 0 then fails the OS check below.
            val configJson = ConfigDecoder.decodeDefault(data)

            // check compatibility flags
            var configDropped = true
            val configVersion = configJson.optInt("header.version")

            // Versions below 2 leave configDropped true, so they are rejected as an invalid OS;
            // from version 2 on, header.os must equal android, trimmed and compared
            // case-insensitively.
            if (configVersion >= 2) {
                configDropped = !configJson.optString("header.os").trim().equals("android", ignoreCase = true)
            }

            if (configDropped) {
                throw NetPerformException("Invalid OS for config.")
            }

            tmConfiguration = Config()
            // Values are applied before the version 3 check, so a config rejected below has
            // already filled this Config, and the thrown exception discards it.
            RemoteConfigApplier().applyAll(configJson, tmConfiguration)

            // New config version:
            if (configVersion >= 3) {
                try {
                    var isCompatibleConfig = false

                    // Ensure that config file is compatible with this sdk
                    var configSdkCompat =
                        tmConfiguration.getString("core.config.sdk.compat", "")
                    configSdkCompat = configSdkCompat.trim()

                    var sdkVersion =
                        "11.0.0"
                    sdkVersion = sdkVersion.trim()

                    if (!configSdkCompat.isEmpty()) {
                        // The config is compatible when its compat string is a substring of the
                        // SDK version: against 11.0.0, a compat of 11.0 or 11 passes and 11.1
                        // fails; an empty compat string fails.
                        if (sdkVersion.contains(configSdkCompat)) {
                            isCompatibleConfig = true
                        }
                    }

                    if (!isCompatibleConfig) {
                        configDropped = true
                    }
                } catch (ex: Exception) {
                    SdkCore.logException(ex)
                    configDropped = true
                }

            } else {
                // Version 2 configs pass the OS check but are still dropped here.
                configDropped = true
            }

            if (configDropped) {
                throw NetPerformException("Invalid config file version for NetPerform SDK")
            }

            // Recorded before the overlay; applyRemoteConfig updates it again only if the cached
            // file is newer.
            lastConfigId = tmConfiguration.getLong("core.config.id", 0)

            // Check if we have no downloaded config with higher config ID that needs to be loaded
            tmConfiguration = RemoteConfigLoader.applyRemoteConfig(context, tmConfiguration)
        }

        return tmConfiguration
    }
}
