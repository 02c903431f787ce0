package at.galvevio.android.meina1.providers.common.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * A setting of the customer as the settings service keeps it: its key and its value.
 */
class SettingModel : ServiceModel() {
    var key: String? = null
    var value: String? = null
}
