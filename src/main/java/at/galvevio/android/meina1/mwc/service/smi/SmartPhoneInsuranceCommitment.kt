/*
 * A commitment length given as a count of durationUnit units. Neither value is range-checked here.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.DurationUnit

class SmartPhoneInsuranceCommitment(
        val duration: Int,
        val durationUnit: DurationUnit
) : ServiceData()
