/*
 * Holds one dashboard subscription's details as a ServiceData subtype. Only type, error,
 * associatedName and netflixPriceAdjustmentLink have defaults, so callers must pass every other
 * argument, even when it is null.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.AddressData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

/**
 * netflixPriceAdjustmentLink is the only var, so it alone can change after construction.
 */
data class DashboardSubscriptionData(
    val type: DashboardSubscriptionType? = null,
    val callNumber: CallNumberData?,
    val billableUser: String?,
    val address: AddressData?,
    val name: String,
    val customName: String?,
    val eMailaddress: String?,
    val error: Boolean = false,
    val videoUsage: DashboardVideoUsageData?,
    val internetUsage: DashboardInternetUsageData?,
    val credit: DashboardCreditData?,
    val mobilpoints: Double?,
    val currentCharges: Double?,
    val freeUnitContainer: DashboardFreeUnitContainerData?,
    val associatedName: String?=null,
    val deviceInfo: DashboardDeviceInfoData?,
    var netflixPriceAdjustmentLink: String? = null
) : ServiceData()
