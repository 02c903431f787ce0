/*
 * Binds the response base type to a BenefitsData payload.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class BenefitsGetBenefitsData : AbstractResponseData<BenefitsData>()
