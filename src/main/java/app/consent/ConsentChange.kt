/*
 * Pairs the consent state before and after a change and serializes both as nested JSON objects
 * under "previous" and "current".
 */
package app.consent

import org.json.JSONObject

class ConsentChange(
    val previous: UserConsent,
    val current: UserConsent
) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("previous", previous.toJSONObject())
        .put("current", current.toJSONObject())
}
