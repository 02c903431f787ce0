/*
 * Holds the next attempt number, the attempt limit and an optional retry time string.
 */
package at.galvevio.android.meina1.providers.mobile.model.contract

import at.galvevio.android.meina1.mwc.core.ServiceData

data class RetryInfoData(
    val nextAttempt: Int,
    val maxAttempts: Int,
    val nextRetryAt: String?
) : ServiceData()
