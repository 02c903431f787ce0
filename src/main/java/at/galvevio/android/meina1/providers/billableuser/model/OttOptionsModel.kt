/*
 * Holds the active and pending OTT options as a ServiceModel; pendingOptions is the only one that
 * may be null.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class OttOptionsModel(val activeOptions : List<OttOption>, val pendingOptions: List<OttOption>?):ServiceModel() {
}
