/*
 * Implements Function1<KoinApplication, Unit> so an instance can serve as the configuration block.
 * invoke configures the given KoinApplication step by step, binding the Android context before the
 * app module is loaded.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.util.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.option.KoinOption

// Konfiguration fuer startKoin: Optionen, Logger, Android Context und Module
class KoinInitializer(val application: MeinA1Application): Function1<KoinApplication, Unit> {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.options(KoinOption.VIEWMODEL_SCOPE_FACTORY to true)
        koinApplication.androidLogger(Level.INFO)
        koinApplication.androidContext(application)
        koinApplication.modules(AppModules.appModule)
    }
}
