/*
 * Copies a JSON object's entries into a string map, keeping only non-empty values; a null object
 * gives null.
 */
package com.calbedex.android_sdk.network.model

import org.json.JSONObject

internal object StringMapParser : (JSONObject?) -> Map<String, String>? {

    override fun invoke(json: JSONObject?): Map<String, String>? {
        return json?.run {
            mutableMapOf<String, String>().apply {
                json.keys().forEach { key ->
                    val value = json.optString(key, "")
                    // Non-string values arrive as their text form, so {"a":1} stores "1"; empty
                    // strings are dropped.
                    if (value.isNotEmpty()) {
                        put(key, value)
                    }
                }
            }
        }
    }
}
