package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.MobileDataSource

/**
 * Returns the MobileDataSource on each invoke. The qualifier and parameters are passed through as
 * given, and either may be null.
 */
class ChangeTariffDetailsInject4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?,
) : () -> MobileDataSource {
    override fun invoke(): MobileDataSource {
        return P6.l_2.b(callbacks).b(
            qualifier,
            parameters,
            MobileDataSource::class,
        )
    }
}
