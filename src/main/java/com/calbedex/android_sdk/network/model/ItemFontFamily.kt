/*
 * Parcelable font description whose toString emits JSON instead of data-class text.
 */
package com.calbedex.android_sdk.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class ItemFontFamily(
    internal val fontFamily: String,

    internal val fontType: String,

    internal val id: String?
) : Parcelable {

    override fun toString(): String {
        val json = JSONObject()
        json.put("family", fontFamily)
        json.put("type", fontType)
        // When id is null, org.json's put removes the key, so the output holds only family and
        // type.
        json.put("id", id)
        return json.toString()
    }
}
