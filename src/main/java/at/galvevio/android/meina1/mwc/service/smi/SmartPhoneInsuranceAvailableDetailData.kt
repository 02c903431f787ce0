/*
 * One available insurance offer, made of the device it covers, its recurring charge and the
 * commitment attached to it.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.ChargeData

class SmartPhoneInsuranceAvailableDetailData(
        val device: SmartPhoneInsuranceDevice,
        val recurringCharge: ChargeData,
        val commitment: SmartPhoneInsuranceCommitment
) : ServiceData()
