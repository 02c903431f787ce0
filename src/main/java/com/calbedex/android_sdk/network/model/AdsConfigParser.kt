/*
 * Turns an ads configuration JSON object into an AdsConfig. The provider string is resolved to an
 * enum value, and every other field is filled from top-level keys or from the nested config and
 * settings objects, with a fixed default for each missing value.
 */
package com.calbedex.android_sdk.network.model

import app.sdk.media.JsonOptExtractor
import com.calbedex.android_sdk.shared.AdsConfigProvider
import org.json.JSONObject

internal object AdsConfigParser : (JSONObject?) -> AdsConfig? {
    override fun invoke(json: JSONObject?): AdsConfig? {
        // A null object yields no config at all, rather than one built from defaults.
        json ?: return null
        // Known provider strings map to their own enum value. Any other non-null string, an empty
        // one included, becomes CUSTOM. Only a null string falls through to CYTEZO.
        val provider = when (JsonOptExtractor.optString(json, "provider", "")) {
            null -> null
            AdsConfigProvider.CYTEZO.value -> AdsConfigProvider.CYTEZO
            AdsConfigProvider.ADMANAGER.value -> AdsConfigProvider.ADMANAGER
            AdsConfigProvider.ADSENSE.value -> AdsConfigProvider.ADSENSE
            else -> AdsConfigProvider.CUSTOM
        } ?: AdsConfigProvider.CYTEZO
        // Either mapper may return null, so the fallbacks below cover both a missing nested object
        // and a missing field inside it.
        val config = AdsConfigUnitPathMapper.invoke(JsonOptExtractor.optJsonObject("config", json))
        val settings = AdsSettingsMapper.invoke(JsonOptExtractor.optJsonObject("settings", json))
        // org.json's optInt and optBoolean return the fallback when the key is absent or cannot be
        // coerced, so a missing or non-numeric key gives 0 and a missing enabled gives false.
        val startAdsAt = json.optInt("startAdsAt", 0)
        val frequency = json.optInt("frequency", 0)
        val maxCount = json.optInt("maxCount", 0)
        val enabled = json.optBoolean("enabled", false)
        // from settings object
        val adLabel = settings?.adLabel ?: ""
        val adLabelBackground = settings?.adLabelBackground ?: ""
        val adLabelColor = settings?.adLabelColor ?: ""
        // Unlike the label fields, these three have non-empty defaults. With no settings object,
        // skipping is allowed, minAutoAdvance is 10 and the label font size is 12.
        val allowAdSkip = settings?.allowAdSkip ?: true
        val minAutoAdvance = settings?.minAutoAdvance ?: 10
        val adLabelFontSize = settings?.adLabelFontSize ?: 12
        // from config object
        val adUnitPath = config?.adUnitPath ?: ""
        return AdsConfig(
            provider = provider,
            startAdsAt = startAdsAt,
            frequency = frequency,
            maxCount = maxCount,
            enabled = enabled,
            adLabel = adLabel,
            adLabelBackground = adLabelBackground,
            adLabelColor = adLabelColor,
            allowAdSkip = allowAdSkip,
            minAutoAdvance = minAutoAdvance,
            adLabelFontSize = adLabelFontSize,
            adUnitPath = adUnitPath,
        )
    }
}
