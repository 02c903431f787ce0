package at.galvevio.android.meina1.providers.mobile.model.common

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * State of one on/off setting, such as a value-added-service lock.
 */
class ToggleModel : ServiceModel() {
    var isActive: Boolean = false
}
