/*
 * Top-level holder for available options split into named groups; it starts with no groups.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class AvailableOptionsViewModel : ServiceModel() {
    var optionGroups: List<AvailableOptionGroupViewModel> = arrayListOf()
}
