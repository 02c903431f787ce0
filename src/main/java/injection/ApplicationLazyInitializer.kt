package injection

import android.app.Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Looks the application up in Koin, for a lazy that resolves it on first use.
 */
class ApplicationLazyInitializer : () -> Application, KoinComponent {
    override fun invoke(): Application = get()
}
