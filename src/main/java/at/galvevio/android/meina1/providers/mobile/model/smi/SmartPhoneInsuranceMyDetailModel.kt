/*
 * Describes a held insurance by its name, recurring charge and Joda DateTime end points; only the
 * commitment end may be null.
 */
package at.galvevio.android.meina1.providers.mobile.model.smi

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import org.joda.time.DateTime

class SmartPhoneInsuranceMyDetailModel(
    val name: String,
    val recurringCharge: SmartPhoneInsuranceChargeModel,
    val commitmentEnd: DateTime?,
    val insuranceEnd: DateTime
) : ServiceModel()
