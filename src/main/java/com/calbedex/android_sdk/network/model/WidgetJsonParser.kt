/*
 * Builds a Widget from one widget JSON object. The nested configuration, adsConfig and altCdnUrls
 * objects go to RemoteConfigurationParser, AdsConfigParser and StringMapParser. Type and
 * experience type are reduced to enum values with catch-all fallbacks, and the grid column count
 * depends on the resolved type, so these are computed before the constructor call. Remaining
 * fields come from top-level keys with defaults, apart from the server tags nested under
 * content.config and the two additional props arrays.
 */
package com.calbedex.android_sdk.network.model

import app.sdk.media.JsonOptExtractor
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import org.json.JSONObject
import java.util.Date

internal object WidgetJsonParser : (JSONObject?) -> Widget? {

    override fun invoke(json: JSONObject?): Widget? {
        json ?: return null

        // The whole widget object goes to the configuration parser, which then requires
        // widget_title and show_title at top level.
        val configuration = JsonOptExtractor.optJsonObject("configuration", json)?.let { RemoteConfigurationParser(json).invoke(it) }
        val adsConfig = AdsConfigParser.invoke(JsonOptExtractor.optJsonObject("adsConfig", json))
        val widgetTypeString = JsonOptExtractor.optString(json, "type", "")
        // A null type string gives a null type. Any other string that is not the carousel value,
        // the empty string included, gives GRID.
        val widgetType = if (widgetTypeString == null) null else if (widgetTypeString == WidgetType.CAROUSEL.value) WidgetType.CAROUSEL else WidgetType.GRID
        val widgetExperienceTypeString = JsonOptExtractor.optString(json, "experience_type", "")
        // Here even a null string falls through to STORY.
        val widgetExperienceType = if (widgetExperienceTypeString == WidgetExperienceType.SHORTS.value) WidgetExperienceType.SHORTS else WidgetExperienceType.STORY
        // Example: a carousel with grid_columns_count 3 gives 1, and a grid without the key also
        // gives 1.
        val gridColumnsCount = if (json.has("grid_columns_count") && widgetType?.value == WidgetType.GRID.value) JsonOptExtractor.optInt(json, "grid_columns_count", 1) else 1
        val altCdnUrls = JsonOptExtractor.optJsonObject("altCdnUrls", json)?.let { StringMapParser.invoke(it) }
        // A missing content, config or tags level gives an empty list rather than null.
        val tags = json.optJSONObject("content")?.optJSONObject("config")?.optJSONArray("tags")?.let { jsonArray ->
            (0 until jsonArray.length()).map { index -> jsonArray.optString(index) }
        } ?: emptyList()

        // The !! on name and accountId throws NullPointerException if the extractor returns null.
        return Widget(
            id = JsonOptExtractor.optLong("id", json),
            name = JsonOptExtractor.optString(json, "name", "")!!,
            accountId = JsonOptExtractor.optString(json, "account_id", "")!!,
            published = JsonOptExtractor.optBoolean("published", json, false),
            type = widgetType,
            experienceType = widgetExperienceType,
            autoplay = JsonOptExtractor.optBoolean("autoplay", json, false),
            autoplayDelay = JsonOptExtractor.optInt(json, "autoplay_delay", 0),
            arrowStyle = JsonOptExtractor.optString(json, "arrow_style", ""),
            configuration = configuration,
            showTitle = JsonOptExtractor.optBoolean("show_title", json, false),
            widgetTitle = JsonOptExtractor.optString(json, "widget_title", ""),
            planName = JsonOptExtractor.optString(json, "plan_name", ""),
            openLinksInModal = JsonOptExtractor.optBoolean("open_links_in_modal", json, false),
            openLinksInModalDesktop = JsonOptExtractor.optBoolean("open_links_in_modal_desktop", json, false),
            backgroundColor = JsonOptExtractor.optString(json, "background_color", ""),
            defaultDirection = JsonOptExtractor.optString(json, "default_direction", ""),
            skipBookend = JsonOptExtractor.optBoolean("skip_bookend", json, false),
            updatedAt = Date(JsonOptExtractor.optLong("updated_at", json)),
            itemEffect = JsonOptExtractor.optString(json, "item_effect", ""),
            textPosition = if (json.has("text_position")) json.getString("text_position") else "",
            additionalProps = arrayListOf<String>().apply {
                // Each additional_props element must be a JSON object, since getJSONObject throws
                // otherwise, and it is stored as its JSON text. additional_props_mobile elements
                // are read with optString instead.
                val additionalPropsArray = json.optJSONArray("additional_props")
                additionalPropsArray?.let {
                    for (i in 0 until additionalPropsArray.length()) {
                        add(additionalPropsArray.getJSONObject(i).toString())
                    }
                }
            },
            altCdnUrls = altCdnUrls,
            gridColumnsCount = gridColumnsCount,
            adsConfig = adsConfig,
            additionalPropsMobile = json.optJSONArray("additional_props_mobile")?.let { array ->
                (0 until array.length()).map { index -> array.optString(index) }
            } ?: emptyList(),
            serverTags = tags
        )
    }
}
