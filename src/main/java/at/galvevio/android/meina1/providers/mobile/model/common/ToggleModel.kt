package at.galvevio.android.meina1.providers.mobile.model.common

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * State of one on/off setting, such as a value-added-service lock.
 */
open class ToggleModel() : ServiceModel() {
    var isActive: Boolean = false

    // a copy of another setting's state
    constructor(toggleModel: ToggleModel) : this() {
        isActive = toggleModel.isActive
    }
}
