/*
 * Service payload for a billable user, whose raw type string is matched against BillableUserType
 * constant names to give typeEnum.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.AddressData

data class BillableUserDetails(val type: String = "",
                               val email: String?,
                               val technicalSubscriptionId: String? = null,
                               val address: AddressData? = null,
                               val ott: Boolean = false,
                               val monthlyCostLimit: String? = null,
                               val loyaltyEnd: java.util.Date? = null) : ServiceData() {

    /**
     * This is an exact, case-sensitive name match, computed once at construction, so an unknown or
     * empty type (such as the default) yields null; being declared in the body, it is left out of
     * equals, hashCode and copy.
     */
    val typeEnum = BillableUserType.values().find { it.name == type }

}
