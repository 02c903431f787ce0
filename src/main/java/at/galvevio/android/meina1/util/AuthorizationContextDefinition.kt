package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.AuthorizationContext

class AuthorizationContextDefinition : Function2<qd.a_2, md.a_2, AuthorizationContext> {

    override fun invoke(p1: qd.a_2, p2: md.a_2): AuthorizationContext {

        // Ignores both arguments and builds a new instance per call.
        return AuthorizationContext()
    }
}
