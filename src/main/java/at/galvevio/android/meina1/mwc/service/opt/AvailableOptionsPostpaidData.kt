/*
 * Groups has no default and must be passed even when null, while topSellers defaults to null.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AvailableOptionsPostpaidData(
        val groups: List<AvailableOptionGroupPostpaidData>?,
        val topSellers: List<TopSeller>? = null,
        val cached:Boolean
) : ServiceData()
