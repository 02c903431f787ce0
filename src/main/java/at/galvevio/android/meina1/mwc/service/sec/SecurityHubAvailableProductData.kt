/*
 * Describes one available product: its name, optional charge, commitment and end date, links,
 * detail entries and type.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.opt.CommitmentData

import org.joda.time.DateTime

data class SecurityHubAvailableProductData(
    val name: String,
    val recurringCharge: RecurringChargeData?,
    val totalCommitment: CommitmentData?,
    val commitmentEnd: DateTime?,
    val detailsUrl: String?,
    val orderUrl: String?,
    val details: List<SecurityHubAvailableProductDetailData>?,
    val type: SecurityHubType
) : ServiceData()
