/*
 * Result of a master PIN change, where validation errors and retry info may each be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvCangeMasterPinResponseData(
    val validationErrors: ValidationErrors?,
    val retryInfo: RetryInfo?
) : ServiceData()
