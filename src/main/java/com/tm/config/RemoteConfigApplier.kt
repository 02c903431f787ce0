/*
 * Copies values from a decoded configuration JSONObject into a Config. applyAll walks every key
 * and sends three nested sections to dedicated loaders on the Config. It passes keys declared in
 * Config.DEFAULTS to applyValue, which reads each value with the JSON getter matching the declared
 * type. Each key is handled in its own try block, so one malformed value is logged and skipped
 * while the rest still apply.
 */
package com.tm.config

import com.tm.log.SdkCore
import com.tm.util.BinaryUtils
import com.tm.util.NetPerformBootstrap
import org.json.JSONException
import org.json.JSONObject

internal class RemoteConfigApplier {

    @Throws(JSONException::class)
    fun applyValue(key: String, tmConfiguration: Config, json: JSONObject) {
        // DEFAULTS gives the declared type for the key; the getters below throw JSONException when
        // the value is missing or not convertible, and applyAll catches it.
        val defValue = Config.DEFAULTS[key]

        // BOOLEAN values are read as integers, so 0 means false and any other number means true.
        when (defValue) {
            // set configuration
            Config.ValueType.STRING -> tmConfiguration.put(json.getString(key), key)
            // set configuration
            Config.ValueType.BOOLEAN -> tmConfiguration.put(json.getInt(key) != 0, key)
            // set configuration
            Config.ValueType.INT -> tmConfiguration.put(json.getInt(key), key)
            // set configuration
            Config.ValueType.LONG -> tmConfiguration.put(json.getLong(key), key)
            // set configuration
            Config.ValueType.DOUBLE -> tmConfiguration.put(json.getDouble(key), key)
            // set configuration
            Config.ValueType.STRING_ARRAY -> {
                val strVals = BinaryUtils.getStringArray(key, json)
                // A null array from BinaryUtils.getStringArray leaves the Config untouched for
                // this key.
                if (strVals != null) {
                    tmConfiguration.put(strVals, key)
                }
            }
            else -> {
                // A type not handled above is only recorded in the diagnostic log; nothing is
                // stored.
                NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.CONFIGURATION)
            }
        }
    }

    /**
     * Parses the configuration data and stores the values in the given configuration.
     *
     * @param json              The Configuration data from the file.
     * @param tmConfiguration   The configuration that receives the values.
     */
    fun applyAll(json: JSONObject, tmConfiguration: Config) {
        val iKeys = json.keys()

        while (iKeys.hasNext()) {
            // parse config key
            val keyName = iKeys.next()

            // Per-key try: a failure on one key is logged and the loop continues with the next
            // key.
            try {
                // These three keys hold nested objects that are loaded by their own components
                // rather than through DEFAULTS.
                if (keyName == "core.permissions") {
                    val cfg = json.getJSONObject(keyName)
                    tmConfiguration.store.applyJson(cfg)
                } else if (keyName == "core.st.config") {
                    val cfg = json.getJSONObject(keyName)
                    tmConfiguration.cache.loadFromJson(cfg)
                } else if (keyName == "core.latency") {
                    tmConfiguration.latencyScanConfiguration.loadFromJson(json.getJSONObject(keyName))
                } else if (Config.DEFAULTS.containsKey(keyName)) {
                    applyValue(keyName, tmConfiguration, json)
                } else if (!keyName.contains("header.")) {
                    // Unknown keys are logged, except any key containing header., such as
                    // header.version, which RemoteConfigLoader reads from the JSON directly.
                    NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.CONFIGURATION)
                }
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }
    }

    companion object
}
