package options

import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The OTT options a billable user can still order (OTT-OPT-AVL).
 */
data class AvailableOptions(val options: List<OttOption>) : ServiceModel()
