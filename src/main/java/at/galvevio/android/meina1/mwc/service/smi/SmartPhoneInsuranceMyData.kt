/*
 * Wraps a list of insurance detail entries as service data.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData

class SmartPhoneInsuranceMyData(val insurances: List<SmartPhoneInsuranceMyDetailData>) : ServiceData()
