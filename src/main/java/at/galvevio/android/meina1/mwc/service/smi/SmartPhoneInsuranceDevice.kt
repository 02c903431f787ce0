/*
 * Identifies an insured device by its IMEI string and a name.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData

class SmartPhoneInsuranceDevice(val imei: String, val name: String) : ServiceData()
