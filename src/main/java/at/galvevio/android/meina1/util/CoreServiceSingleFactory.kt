package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.MiddlewareContext

/**
 * Returns a new MiddlewareContext on each call; both arguments are ignored.
 */
class CoreServiceSingleFactory : Function2<qd.a_2, md.a_2, MiddlewareContext> {

    override fun invoke(scope: qd.a_2, fn: md.a_2): MiddlewareContext {
        return MiddlewareContext()
    }
}
