/*
 * Immutable ServiceData payload carrying three required, non-null string fields.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubBillableUserData(
    val bvk: String,
    val tsId: String,
    val tsType: String
) : ServiceData()
