/*
 * Identifies an insured device by its IMEI and name, both required strings.
 */
package at.galvevio.android.meina1.providers.mobile.model.smi

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class SmartPhoneInsuranceDeviceModel(
    val imei: String,
    val name: String
) : ServiceModel()
