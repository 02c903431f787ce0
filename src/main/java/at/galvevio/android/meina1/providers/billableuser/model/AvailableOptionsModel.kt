/*
 * Holds a list of AvailableOptionData records as a ServiceModel, so it can be returned alongside
 * other service results.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class AvailableOptionsModel(val availableOptions : List<AvailableOptionData>):ServiceModel()
