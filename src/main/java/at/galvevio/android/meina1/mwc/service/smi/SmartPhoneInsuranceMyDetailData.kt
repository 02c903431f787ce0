/*
 * One insurance entry with a name, a recurring charge and two end dates. commitmentEnd is
 * nullable, but insuranceEnd must be present.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.ChargeData
import org.joda.time.DateTime

class SmartPhoneInsuranceMyDetailData(
    val name: String,
    val recurringCharge: ChargeData,
    val commitmentEnd: DateTime?,
    val insuranceEnd: DateTime
) : ServiceData()
