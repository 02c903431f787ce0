/*
 * Partner block settings, read and written by ValueAddedService.
 */
package at.galvevio.android.meina1.mwc.service.vas

import at.galvevio.android.meina1.mwc.core.ServiceData

data class PartnerBlocksModel (
    var mondia: Boolean
) : ServiceData()
