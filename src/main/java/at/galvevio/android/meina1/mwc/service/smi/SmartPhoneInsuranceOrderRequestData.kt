/*
 * Order request payload with two checkbox flags, the device IMEI and a theft-protection choice
 * that may be left null.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData

class SmartPhoneInsuranceOrderRequestData(
        val agbChecked: Boolean,
        val gdprChecked: Boolean,
        val imei: String,
        val withTheftProtection: Boolean?
) : ServiceData()
