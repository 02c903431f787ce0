/*
 * Wraps the list of available smartphone insurance offers as service data.
 */
package at.galvevio.android.meina1.mwc.service.smi

import at.galvevio.android.meina1.mwc.core.ServiceData

class SmartPhoneInsuranceAvailableData(val insurances: List<SmartPhoneInsuranceAvailableDetailData>) : ServiceData()
