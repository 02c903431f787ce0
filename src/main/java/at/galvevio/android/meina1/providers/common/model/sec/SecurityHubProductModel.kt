/*
 * Holds one security hub product as an immutable record that can nest further products of its own
 * type through bundledProducts and can be passed wherever a ServiceModel is expected.
 */
package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAccessData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import org.joda.time.DateTime

/**
 * Generated equality, hashCode and copy cover all eleven constructor fields, so a null
 * bundledProducts differs from an empty list.
 */
data class SecurityHubProductModel(
        val name: String,
        val id: String,
        val type: SecurityHubType?,
        val icon: String?,
        val bundledProducts: List<SecurityHubProductModel>?,
        val recurringCharge: RecurringChargeData?,
        val commitmentEnd: DateTime?,
        val startDate: DateTime?,
        val endDate: DateTime?,
        val access: SecurityHubAccessData,
        val partOfBundle: String?
) : ServiceModel()
