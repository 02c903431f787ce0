/*
 * Response wrapper that binds the generic base to VoDHistorySummaryData.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class VoDHistorySummaryResonseData : AbstractResponseData<VoDHistorySummaryData>()
