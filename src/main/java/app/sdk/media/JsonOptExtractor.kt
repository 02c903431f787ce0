/*
 * Reads optional values from a possibly null JSONObject, falling back to the default (0L for
 * optLong) when the object is null or lacks the key. A present key goes through the typed get
 * call, so a mistyped value throws JSONException instead of falling back. optInt and optString
 * take obj first; the others take key first.
 */
package app.sdk.media

import org.json.JSONObject

object JsonOptExtractor {

    fun optBoolean(key: String, obj: JSONObject?, default: Boolean): Boolean {
        return if (obj != null && obj.has(key)) {
            obj.getBoolean(key)
        } else {
            default
        }
    }

    fun optInt(obj: JSONObject?, key: String, default: Int): Int {
        return if (obj != null && obj.has(key)) {
            obj.getInt(key)
        } else {
            default
        }
    }

    fun optJsonObject(key: String, obj: JSONObject?): JSONObject? {
        return if (obj != null && obj.has(key)) {
            obj.optJSONObject(key)
        } else {
            null
        }
    }

    fun optLong(key: String, obj: JSONObject?): Long {
        return if (obj != null && obj.has(key)) {
            obj.getLong(key)
        } else {
            0L
        }
    }

    fun optString(obj: JSONObject?, key: String, default: String?): String? {
        return if (obj != null && obj.has(key)) {
            obj.getString(key)
        } else {
            default
        }
    }
}
