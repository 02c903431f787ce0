/*
 * Reads a JSON flag that is set by either a nonzero number or true.
 */
package com.tm.config

import org.json.JSONObject

abstract class ConfigJsonUtils {
    fun hasFlag(key: String, json: JSONObject): Boolean =
        json.optInt(key, 0) != 0 || json.optBoolean(key)
}
