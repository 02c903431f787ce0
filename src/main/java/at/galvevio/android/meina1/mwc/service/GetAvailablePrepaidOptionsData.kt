/*
 * Holds the option groups returned for available prepaid options; the list itself may be null.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

data class GetAvailablePrepaidOptionsData(
        val optionGroups: List<PrepaidAvailableOptionGroupData>?
): ServiceData()
