/*
 * Immutable ServiceData payload for one product and the item type of SecurityHubData.hub, where
 * only name, id and access are required. Bundled products, the recurring charge and the three Joda
 * DateTime dates may be null.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import org.joda.time.DateTime

data class SecurityHubProductData(
    val name: String,
    val id: String,
    val type: SecurityHubType?,
    val icon: String?,
    val bundledProducts: List<SecurityHubBundledProductData>?,
    val recurringCharge: RecurringChargeData?,
    val commitmentEnd: DateTime?,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val access: SecurityHubAccessData
) : ServiceData()
