package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the [ValueAddedService], resolved from Koin on first use.
 */
class ValueAddedServiceHolder : KoinComponent {
    val lazyProvider: Lazy<ValueAddedService> = inject()
}
