package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Retry metadata.
 */
data class RetryInfoData(
    val nextAttempt: Int,
    val maxAttempts: Int,
    val nextRetryAt: String?
) : ServiceData()
