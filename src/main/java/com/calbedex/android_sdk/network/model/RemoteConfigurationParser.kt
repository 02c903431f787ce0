/*
 * Builds a RemoteConfiguration from a widget's configuration JSON object, reading each styling
 * field with a fixed default. The constructor keeps the enclosing widget object, and each call
 * first copies widget_title and show_title from it into the configuration object before reading
 * anything. WidgetJsonParser creates one parser per widget, passing the widget JSON to the
 * constructor and the nested configuration object to invoke. The four font fields go through
 * parseItemFontFamily with the nested object, which is null when its key is missing.
 */
package com.calbedex.android_sdk.network.model

import app.sdk.media.JsonOptExtractor
import app.util4.parseItemFontFamily
import org.json.JSONObject

/**
 * The held json is read only for its two title fields. An instance is tied to one widget object
 * and can be invoked repeatedly, and each call writes those fields again.
 */
internal class RemoteConfigurationParser(private val json: JSONObject) : (JSONObject?) -> RemoteConfiguration? {

    /**
     * Returns null when jsonConfig is null, and the held json is then never read, so a widget
     * missing its title keys does not throw in that case.
     */
    override fun invoke(jsonConfig: JSONObject?): RemoteConfiguration? {
        // Inside run, this is jsonConfig, so every extractor call below reads the configuration
        // object, not the widget object. JsonOptExtractor's argument order varies: optString and
        // optInt take the object first, while optJsonObject and optBoolean take the key first.
        return jsonConfig?.run {
            // getString and getBoolean throw JSONException when the widget object lacks the key,
            // so widget_title and show_title are both required whenever a configuration is parsed.
            // put replaces any value under the same key in jsonConfig and changes the caller's
            // object in place.
            put("widget_title", json.getString("widget_title"))
            // For example, a widget with show_title false and a configuration with show_title true
            // leaves the configuration holding false after this line.
            put("show_title", json.getBoolean("show_title"))

            // Absent ints default to 0 and absent strings to null, but itemTitleShow defaults to
            // true. horizontalSpacing reads vertical_spacing and verticalSpacing reads
            // horizontal_spacing. Check this table before renaming a key or a field.
            RemoteConfiguration(
                itemFontFamily = parseItemFontFamily(JsonOptExtractor.optJsonObject("item_font_family", this)),
                titleFont = parseItemFontFamily(JsonOptExtractor.optJsonObject("title_font", this)),
                itemLiveLabelFont = parseItemFontFamily(JsonOptExtractor.optJsonObject("item_live_label_font", this)),
                itemNewLabelFont = parseItemFontFamily(JsonOptExtractor.optJsonObject("item_new_label_font", this)),
                widgetBackgroundColor = JsonOptExtractor.optString(this, "background", null),
                itemImageHeight = JsonOptExtractor.optInt(this, "item_img_height", 0),
                itemImageWidth = JsonOptExtractor.optInt(this, "item_img_width", 0),
                itemRadius = JsonOptExtractor.optInt(this, "item_radius", 0),
                itemRadiusUnit = JsonOptExtractor.optString(this, "item_radius_unit", null),
                itemFontSize = JsonOptExtractor.optInt(this, "item_font_size", 0),
                itemColor = JsonOptExtractor.optString(this, "item_color", null),
                itemTextAlign = JsonOptExtractor.optString(this, "item_text_align", null),
                itemTitleShow = JsonOptExtractor.optBoolean("item_title_show", this, true),
                itemBorderWidth = JsonOptExtractor.optInt(this, "item_border_width", 0),
                itemBorderColor = JsonOptExtractor.optString(this, "item_border_color", null),
                itemBorderPadding = JsonOptExtractor.optInt(this, "item_border_padding", 0),
                itemOverlayColor = JsonOptExtractor.optString(this, "item_overlay_color", null),
                itemOverlayOpacity = JsonOptExtractor.optInt(this, "item_overlay_opacity", 0),
                itemMarkAsSeen = JsonOptExtractor.optBoolean("item_mark_as_seen", this, false),
                itemSeenOpacity = JsonOptExtractor.optInt(this, "item_seen_opacity", 0),
                itemSeenBorderColor = JsonOptExtractor.optString(this, "item_seen_border_color", null),
                itemSeenBorderWidth = JsonOptExtractor.optInt(this, "item_seen_border_width", 0),
                itemLiveLabel = JsonOptExtractor.optString(this, "item_live_label", null),
                itemLiveBackground = JsonOptExtractor.optString(this, "item_live_background", null),
                itemLiveColor = JsonOptExtractor.optString(this, "item_live_color", null),
                itemLiveLabelSize = JsonOptExtractor.optInt(this, "item_live_label_size", 0),
                itemLiveBorderWidth = JsonOptExtractor.optInt(this, "item_live_border_width", 0),
                itemLiveBorderColor = JsonOptExtractor.optString(this, "item_live_border_color", null),
                itemLiveLabelPosition = JsonOptExtractor.optString(this, "item_live_label_position", null),
                itemNewLabelShow = JsonOptExtractor.optBoolean("item_new_label_show", this, false),
                itemNewLabelPosition = JsonOptExtractor.optString(this, "item_new_label_position", null),
                itemNewLabel = JsonOptExtractor.optString(this, "item_new_label", null),
                itemNewBackground = JsonOptExtractor.optString(this, "item_new_background", null),
                itemNewColor = JsonOptExtractor.optString(this, "item_new_color", null),
                itemNewLabelSize = JsonOptExtractor.optInt(this, "item_new_label_size", 0),
                borderRadius = JsonOptExtractor.optInt(this, "border_radius", 0),
                borderWidth = JsonOptExtractor.optInt(this, "border_width", 0),
                borderColor = JsonOptExtractor.optString(this, "border_color", null),
                titleColor = JsonOptExtractor.optString(this, "title_color", null),
                titleSize = JsonOptExtractor.optInt(this, "title_size", 0),
                horizontalSpacing = JsonOptExtractor.optInt(this, "vertical_spacing", 0),
                verticalSpacing = JsonOptExtractor.optInt(this, "horizontal_spacing", 0),
                headerBorderSize = JsonOptExtractor.optInt(this, "header_border_size", 0),
                headerBorderColor = JsonOptExtractor.optString(this, "header_border_color", null),
                headerAlign = JsonOptExtractor.optString(this, "header_align", null),
                itemsGap = JsonOptExtractor.optInt(this, "items_gap", 0),
                modalBackground = JsonOptExtractor.optString(this, "modal_background", null),
                modalBtnWidth = JsonOptExtractor.optInt(this, "modal_btn_width", 0),
                modalBtnHeight = JsonOptExtractor.optInt(this, "modal_btn_height", 0),
                modalButtonBackground = JsonOptExtractor.optString(this, "modal_btn_background", null),
                modalButtonFill = JsonOptExtractor.optString(this, "modal_btn_fill", null),
            )
        }
    }
}
