/*
 * Binds the generic response base to AvailableOptionsData, the list of bookable options.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class AvailableOptionsResponseData : AbstractResponseData<AvailableOptionsData>()
