package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService

/**
 * Ignores both arguments; builds a new ValueAddedService on every call.
 */
class ValueAddedServiceFactory : Function2<qd.a_2, md.a_2, ValueAddedService> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): ValueAddedService =
        ValueAddedService()
}
