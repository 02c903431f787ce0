/*
 * Holds one consent record (id, token, opt-in flag) and writes it out as a flat JSON object with
 * the same three keys.
 */
package app.consent

import org.json.JSONObject

class UserConsent(
    val id: String,
    val token: String,
    val optedIn: Boolean
) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("id", id)
        .put("token", token)
        .put("optedIn", optedIn)
}
