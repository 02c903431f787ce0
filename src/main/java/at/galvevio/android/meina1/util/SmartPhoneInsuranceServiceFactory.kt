package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService

class SmartPhoneInsuranceServiceFactory : (qd.a_2, md.a_2) -> SmartPhoneInsuranceService {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SmartPhoneInsuranceService = SmartPhoneInsuranceService()
}
