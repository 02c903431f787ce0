/*
 * Deletes every listed item's key from CacheManager only when response.d is null and response.a
 * holds a true "success" boolean. If that key is missing, getBoolean throws and nothing is
 * deleted.
 */
package app.sdk.tasks

import app.diagnostics.CacheManager
import app.diagnostics.CachedItem
import com.facebook.N_2
import com.facebook.Z_2
import org.json.JSONException

class CacheClearCallback(
    val items: List<CachedItem>
) : N_2 {
    override fun a(response: Z_2) {
        try {
            if (response.d == null && response.a != null && response.a.getBoolean("success")) {
                for (item in items) {
                    CacheManager.delete(item.key)
                }
            }
        } catch (e: JSONException) {
        }
    }
}
