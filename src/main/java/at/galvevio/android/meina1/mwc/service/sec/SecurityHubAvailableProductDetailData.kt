/*
 * Holds one detail entry of an available product, pairing an id with optional order bullet points,
 * dropped options, pricing, commitment and description.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.opt.CommitmentData

import org.joda.time.DateTime

data class SecurityHubAvailableProductDetailData(
    val id: String,
    val orderBulletPoints: OrderBulletPoints?,
    val droppedOptions: List<String>?,
    val recurringCharge: RecurringChargeData?,
    val totalCommitment: CommitmentData?,
    val commitmentEnd: DateTime?,
    val description: String?,
    val access: SecurityHubAccessData
) : ServiceData()
