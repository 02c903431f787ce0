/*
 * Wraps the list of options that can still be booked.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AvailableOptionsData(val availableOptions: List<AvailableOptionData>) : ServiceData()
