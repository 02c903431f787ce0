/*
 * Service data whose only field, retryInfo, may be null.
 */
package at.galvevio.android.meina1.providers.mobile.model.contract

import at.galvevio.android.meina1.mwc.core.ServiceData

data class KkwStatusData(
    val retryInfo: RetryInfoData?
) : ServiceData()
