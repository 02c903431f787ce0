package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Container for fixed details response's data.
 *
 */
class FixedDetailsResponseData : AbstractResponseData<FixedDetailsData>()
