/*
 * Holds a commitment period as a count in a DurationUnit; display stays null unless it is set.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.DurationUnit

data class CommitmentData(
    var duration: Int,
    var durationUnit: DurationUnit,
    var display: Boolean? = null
) : ServiceData()
