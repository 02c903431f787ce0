/*
 * Response type that binds AbstractResponseData to CciBillingCycleData as its payload.
 */
package at.galvevio.android.meina1.mwc.service.cci

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class CciBillingCycleResponseData : AbstractResponseData<CciBillingCycleData>()
