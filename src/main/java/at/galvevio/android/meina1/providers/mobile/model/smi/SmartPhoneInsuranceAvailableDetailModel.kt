/*
 * Groups the device, its recurring charge and its commitment into one set of insurance details,
 * none of them nullable.
 */
package at.galvevio.android.meina1.providers.mobile.model.smi

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class SmartPhoneInsuranceAvailableDetailModel(
    val device: SmartPhoneInsuranceDeviceModel,
    val recurringCharge: SmartPhoneInsuranceChargeModel,
    val commitment: SmartPhoneInsuranceCommitmentModel
) : ServiceModel()
