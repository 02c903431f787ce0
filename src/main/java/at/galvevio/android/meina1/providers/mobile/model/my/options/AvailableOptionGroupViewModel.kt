/*
 * A named group of available options; both fields start empty until assigned.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

open class AvailableOptionGroupViewModel : ServiceModel() {
    var name: String = ""
    var options: List<AvailableOptionViewModel> = arrayListOf()
}
