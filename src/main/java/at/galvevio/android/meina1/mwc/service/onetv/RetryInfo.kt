/*
 * Holds retry progress: the next attempt number, the attempt limit and an optional next-retry time
 * kept as unparsed text.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class RetryInfo(val nextAttempt : Int,
                     val maxAttempt : Int,
                     val nextRetryAt : String?) : ServiceData()
