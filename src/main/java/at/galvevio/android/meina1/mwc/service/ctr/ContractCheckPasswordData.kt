/*
 * Result of a password check: a nullable error code and nullable retry information.
 */
package at.galvevio.android.meina1.mwc.service.ctr

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ContractCheckPasswordData(
        val kkwError: Int?,
        val retryInfo: RetryInfoData?)
    : ServiceData()
