/*
 * Mutable multiring device entry whose four constructor properties alone define equality and
 * hashing, while the body fields carry extra display and ordering data.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MultiRingDisplayDeviceModel(

    var displayName: String,
    var timer: Int,
    var timerDuration: Int? = null,
    var type: MultiRingType
) : ServiceModel() {
    var orderId: Int? = null
    var callNumber: String? = null
    var timerFormatted: String? = null
    var description: String? = null
    var shouldRemove: Boolean = false

    /**
     * Uses the same four properties as the generated equals, so orderId, callNumber,
     * timerFormatted, description and shouldRemove never affect it; a null timerDuration adds 0,
     * and reassigning any of the four changes the hash.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + timer.hashCode()
        result = 31 * result + (timerDuration?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
