package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Request for Prepaid Option
 */
data class PrepaidOptionRequestData(
    /** the option id */
    val optionId: String) : ServiceData()
