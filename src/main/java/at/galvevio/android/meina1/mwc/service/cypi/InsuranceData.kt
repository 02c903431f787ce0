/*
 * Describes one insurance product: its identity, single or family coverage, its recurring charge,
 * and an optional commitment.
 */
package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.ChargeData

data class InsuranceData(
    val id : String,
    val name: String,
    val type: InsuranceType,
    val recurringCharge: ChargeData,
    val commitment: InsuranceCommitmentData?) : ServiceData()
