/*
 * Describes how long an insurance commitment lasts: a count, its unit, and text already formatted
 * for display.
 */
package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.DurationUnit

data class InsuranceCommitmentData(
    val duration: Int,
    val durationUnit: DurationUnit,
    val durationFormatted : String) : ServiceData()
