package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.mfa.MFAService

class MfaServiceDefinition : Function2<qd.a_2, md.a_2, MFAService> {

    override fun invoke(p1: qd.a_2, p2: md.a_2): MFAService {

        // Ignores both arguments and builds a new instance per call.
        return MFAService()
    }
}
