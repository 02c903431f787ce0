/*
 * Converts a nullable JSON object into AdsSettings and returns null for null input. Every field is
 * read through JsonOptExtractor with a fallback, so absent keys become empty strings, false or 0.
 * A null string result is also turned into an empty string.
 */
package com.calbedex.android_sdk.network.model

import org.json.JSONObject
import app.sdk.media.JsonOptExtractor

internal object AdsSettingsMapper : (JSONObject?) -> AdsSettings? {

    override operator fun invoke(jsonObj: JSONObject?) = jsonObj?.let {
        AdsSettings(
            adLabel = JsonOptExtractor.optString(jsonObj, "adLabel", "") ?: "",
            adLabelBackground = JsonOptExtractor.optString(jsonObj, "adLabelBackground", "") ?: "",
            adLabelColor = JsonOptExtractor.optString(jsonObj, "adLabelColor", "") ?: "",
            allowAdSkip = JsonOptExtractor.optBoolean(
                "allowAdSkip",
                jsonObj,
                false
            ),
            minAutoAdvance = JsonOptExtractor.optInt(jsonObj, "minAutoAdvance", 0),
            adLabelFontSize = JsonOptExtractor.optInt(jsonObj, "adLabelFontSize", 0)
        )
    }
}
