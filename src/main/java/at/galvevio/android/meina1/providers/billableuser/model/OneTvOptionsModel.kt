/*
 * Groups the active and pending OneTV options into one ServiceModel.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.onetv.ActiveOptionsData
import at.galvevio.android.meina1.mwc.service.onetv.PendingOptionsData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * activeOptions is typed non-null, but pendingOptions may be null, which is a different state from
 * an empty list.
 */
data class OneTvOptionsModel(val activeOptions: List<ActiveOptionsData>,
                             val pendingOptions : List<PendingOptionsData>?) : ServiceModel()
