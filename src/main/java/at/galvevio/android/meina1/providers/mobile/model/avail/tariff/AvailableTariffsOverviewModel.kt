/*
 * Wraps a mutable list of AvailableTariffOverviewModel entries as a ServiceModel, with emptiness
 * checks that simply delegate to that list.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import tariff.AvailableTariffOverviewModel

data class AvailableTariffsOverviewModel(
    val models: MutableList<AvailableTariffOverviewModel> = ArrayList()
) : ServiceModel() {

    fun isEmpty(): Boolean =
        models.isEmpty()

    fun isNotEmpty(): Boolean =
        models.isNotEmpty()
}
