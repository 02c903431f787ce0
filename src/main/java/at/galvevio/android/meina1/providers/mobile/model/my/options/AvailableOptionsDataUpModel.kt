/*
 * Wraps available options in a data class, so equality compares the options list.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class AvailableOptionsDataUpModel(
    var options: List<AvailableOptionViewModel> = arrayListOf()
): ServiceModel()
