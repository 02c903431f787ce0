/*
 * Holds optional validation errors and retry info; either may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvPinVerResponseData(val validationErrors: ValidationErrors?, val retryInfo: RetryInfo?) : ServiceData()
