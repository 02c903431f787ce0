/*
 * Fetches the BnPmi status from callHlrService, returning null instead of failing when the
 * middleware throws.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.call.BnPmiInfoData

internal suspend fun CallProvider.bnPmiModel(): BnPmiInfoData? {
    try {
        return callHlrService.getBnPmiStatus()
    } catch (ex: MiddlewareException) {
        return null
    }
}
