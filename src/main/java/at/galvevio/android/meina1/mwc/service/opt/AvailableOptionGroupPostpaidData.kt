/*
 * Groups available postpaid options in a non-null list under a name.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AvailableOptionGroupPostpaidData(
        val name: String,
        val options: List<AvailableOptionPostpaidData>) : ServiceData()
