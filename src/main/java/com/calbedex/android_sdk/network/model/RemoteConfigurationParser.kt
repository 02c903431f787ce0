package com.calbedex.android_sdk.network.model

import app.sdk.media.JsonOptExtractor
import app.util4.ThemeResourceUtils
import org.json.JSONObject

/**
 * Parses the nested configuration object. json is the enclosing widget object, the source of the
 * title fields copied in.
 */
internal class RemoteConfigurationParser(private val json: JSONObject) : (JSONObject?) -> RemoteConfiguration? {

    override fun invoke(jsonConfig: JSONObject?): RemoteConfiguration? {
        return jsonConfig?.run {
            // These puts change the caller's configuration object in place. getString and
            // getBoolean throw if the widget lacks widget_title or show_title, so the whole parse
            // fails without them.
            put("widget_title", json.getString("widget_title"))
            put("show_title", json.getBoolean("show_title"))

            // Absent ints default to 0 and absent strings to null, but itemTitleShow defaults to
            // true. Some fields read keys with other names: itemNewLabelShow reads
            // item_mark_as_seen, itemNewLabelText reads the boolean item_new_label_show,
            // paddingWidth reads border_radius, padding reads border_width, horizontalSpacing
            // reads vertical_spacing and verticalSpacing reads horizontal_spacing.
            // itemLiveLabelShow is always null. Check this table before renaming a key or a field.
            RemoteConfiguration(
                itemFontFamily = ThemeResourceUtils.parseFontFamily(JsonOptExtractor.optJsonObject("item_font_family", this)),
                titleFontFamily = ThemeResourceUtils.parseFontFamily(JsonOptExtractor.optJsonObject("title_font", this)),
                liveLabelFontFamily = ThemeResourceUtils.parseFontFamily(JsonOptExtractor.optJsonObject("item_live_label_font", this)),
                newLabelFontFamily = ThemeResourceUtils.parseFontFamily(JsonOptExtractor.optJsonObject("item_new_label_font", this)),
                backgroundColor = JsonOptExtractor.optString(this, "background", null),
                itemHeight = JsonOptExtractor.optInt(this, "item_img_height", 0),
                itemWidth = JsonOptExtractor.optInt(this, "item_img_width", 0),
                itemRadius = JsonOptExtractor.optInt(this, "item_radius", 0),
                itemRadiusUnit = JsonOptExtractor.optString(this, "item_radius_unit", null),
                itemFontSize = JsonOptExtractor.optInt(this, "item_font_size", 0),
                itemColor = JsonOptExtractor.optString(this, "item_color", null),
                itemTextAlign = JsonOptExtractor.optString(this, "item_text_align", null),
                itemTitleShow = JsonOptExtractor.optBoolean("item_title_show", this, true),
                itemBorderSize = JsonOptExtractor.optInt(this, "item_border_width", 0),
                itemBorderColor = JsonOptExtractor.optString(this, "item_border_color", null),
                itemPadding = JsonOptExtractor.optInt(this, "item_border_padding", 0),
                itemOverlayColor = JsonOptExtractor.optString(this, "item_overlay_color", null),
                itemOverlayOpacity = JsonOptExtractor.optInt(this, "item_overlay_opacity", 0),
                itemNewLabelShow = JsonOptExtractor.optBoolean("item_mark_as_seen", this, false),
                itemNewLabelOpacity = JsonOptExtractor.optInt(this, "item_seen_opacity", 0),
                itemNewLabelBorderColor = JsonOptExtractor.optString(this, "item_seen_border_color", null),
                itemNewLabelBorderSize = JsonOptExtractor.optInt(this, "item_seen_border_width", 0),
                itemLiveLabelText = JsonOptExtractor.optString(this, "item_live_label", null),
                itemLiveLabelBgColor = JsonOptExtractor.optString(this, "item_live_background", null),
                itemLiveLabelTextColor = JsonOptExtractor.optString(this, "item_live_color", null),
                itemLiveLabelSize = JsonOptExtractor.optInt(this, "item_live_label_size", 0),
                itemLiveLabelBorderSize = JsonOptExtractor.optInt(this, "item_live_border_width", 0),
                itemLiveLabelBorderColor = JsonOptExtractor.optString(this, "item_live_border_color", null),
                itemLiveLabelPosition = JsonOptExtractor.optString(this, "item_live_label_position", null),
                itemLiveLabelShow = null,
                itemNewLabelText = JsonOptExtractor.optBoolean("item_new_label_show", this, false),
                itemNewLabel = JsonOptExtractor.optString(this, "item_new_label", null),
                itemNewLabelBgColor = JsonOptExtractor.optString(this, "item_new_background", null),
                itemNewLabelTextColor = JsonOptExtractor.optString(this, "item_new_color", null),
                itemNewLabelSize = JsonOptExtractor.optInt(this, "item_new_label_size", 0),
                paddingWidth = JsonOptExtractor.optInt(this, "border_radius", 0),
                padding = JsonOptExtractor.optInt(this, "border_width", 0),
                paddingColor = JsonOptExtractor.optString(this, "border_color", null),
                title = JsonOptExtractor.optString(this, "title_color", null),
                titleFontSize = JsonOptExtractor.optInt(this, "title_size", 0),
                horizontalSpacing = JsonOptExtractor.optInt(this, "vertical_spacing", 0),
                verticalSpacing = JsonOptExtractor.optInt(this, "horizontal_spacing", 0),
                titleBorderSize = JsonOptExtractor.optInt(this, "header_border_size", 0),
                titleBorderColor = JsonOptExtractor.optString(this, "header_border_color", null),
                titleVertical = JsonOptExtractor.optString(this, "header_align", null),
                itemSpace = JsonOptExtractor.optInt(this, "items_gap", 0),
                modalBackgroundColor = JsonOptExtractor.optString(this, "modal_background", null),
                modalBtnWidth = JsonOptExtractor.optInt(this, "modal_btn_width", 0),
                modalBtnHeight = JsonOptExtractor.optInt(this, "modal_btn_height", 0),
                modalBtnBgColor = JsonOptExtractor.optString(this, "modal_btn_background", null),
                modalBtnTextColor = JsonOptExtractor.optString(this, "modal_btn_fill", null),
            )
        }
    }
}
