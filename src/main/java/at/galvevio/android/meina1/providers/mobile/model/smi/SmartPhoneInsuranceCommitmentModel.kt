/*
 * Gives a commitment length as an Int count whose meaning depends on the paired DurationUnit.
 */
package at.galvevio.android.meina1.providers.mobile.model.smi

import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class SmartPhoneInsuranceCommitmentModel(
    val duration: Int,
    val durationUnit: DurationUnit
) : ServiceModel()
