package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService

/**
 * Ignores both arguments; builds a new CallHlrService on every call.
 */
class CallHlrServiceFactory : Function2<qd.a_2, md.a_2, CallHlrService> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): CallHlrService =
        CallHlrService()
}
