/*
 * Describes one access by name, with an optional call number, billable user and fixed data.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

data class SecurityHubAccessData(
    val name: String,
    val msisdn: CallNumberData?,
    val billableUser: SecurityHubBillableUserData?,
    val fixed: SecurityHubFixedData?
) : ServiceData()
