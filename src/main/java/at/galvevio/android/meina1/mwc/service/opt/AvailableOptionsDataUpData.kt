/*
 * Wraps a non-null list of available postpaid options without any grouping.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AvailableOptionsDataUpData(
        val options: List<AvailableOptionPostpaidData>):ServiceData()
