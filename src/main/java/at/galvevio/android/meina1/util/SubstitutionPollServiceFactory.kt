package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService

class SubstitutionPollServiceFactory : (qd.a_2, md.a_2) -> RealSubstitutionPollService {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): RealSubstitutionPollService = RealSubstitutionPollService()
}
