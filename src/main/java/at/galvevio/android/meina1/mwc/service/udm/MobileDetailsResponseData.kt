package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Container for mobile details response's data.
 *
 */
class MobileDetailsResponseData : AbstractResponseData<MobileDetailsData>()
