/*
 * Turns a nullable JSON object into an AdsConfigUnitPath: null input gives null, and a missing
 * adUnitPath key gives an empty path.
 */
package com.calbedex.android_sdk.network.model

import org.json.JSONObject

internal object AdsConfigUnitPathMapper : (JSONObject?) -> AdsConfigUnitPath? {

    override operator fun invoke(jsonObj: JSONObject?) = jsonObj?.let {
        AdsConfigUnitPath(
            adUnitPath = if (jsonObj.has("adUnitPath")) {
                jsonObj.getString("adUnitPath")
            } else {
                ""
            }
        )
    }
}
