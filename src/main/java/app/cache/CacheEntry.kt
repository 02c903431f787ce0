package app.cache

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse

/** A cached middleware response and the SystemClock.elapsedRealtime() at which it was stored. */
data class CacheEntry(
    val timestamp: Long,
    val response: ServiceResponse<*>
)
