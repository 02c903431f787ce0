/*
 * Reads the base template fields from a JSON object into a WidgetBaseTemplate; a null object gives
 * null.
 */
package com.calbedex.android_sdk.network.model

import org.json.JSONObject

internal object WidgetBaseTemplateParser : (JSONObject?) -> WidgetBaseTemplate? {

    override fun invoke(jsonObject: JSONObject?): WidgetBaseTemplate? {
        return jsonObject?.run {
            // Each key is read only when present, so absent keys give "" or false. A present
            // hasNext that cannot be read as a boolean makes getBoolean throw JSONException.
            WidgetBaseTemplate(
                mode = (if (has("mode")) jsonObject.getString("mode") else "") ?: "",
                baseWidgetJsUrl = (if (has("baseWidgetJsUrl")) getString("baseWidgetJsUrl") else "") ?: "",
                baseTemplateLastHash = (if (has("baseTemplateLastHash")) getString("baseTemplateLastHash") else "") ?: "",
                hasNext = if (has("hasNext")) getBoolean("hasNext") else false,
            )
        }
    }
}
