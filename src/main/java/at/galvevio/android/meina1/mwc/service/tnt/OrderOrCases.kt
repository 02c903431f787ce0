package at.galvevio.android.meina1.mwc.service.tnt

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Data Object for open cases
 *
 */
class OrderOrCases(val id: String) : ServiceData()
