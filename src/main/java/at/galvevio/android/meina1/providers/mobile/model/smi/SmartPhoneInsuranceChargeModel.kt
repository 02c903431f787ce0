/*
 * Pairs a regular BigDecimal amount with a DurationUnit; both are required, and BigDecimal avoids
 * floating-point rounding.
 */
package at.galvevio.android.meina1.providers.mobile.model.smi

import at.galvevio.android.meina1.mwc.service.common.DurationUnit
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import java.math.BigDecimal

class SmartPhoneInsuranceChargeModel(
    val regularAmount: BigDecimal,
    val durationUnit: DurationUnit
) : ServiceModel()
