package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import java.util.concurrent.CancellationException
import org.koin.android.ext.android.inject

/**
 * Ein Fragment, das ein ServiceModel laedt und anzeigt.
 */
abstract class ServiceDataFragment<M : ServiceModel?> : BaseOverlayFragment() {

    val viewModelLazy: Lazy<MessageCenterProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Laedt das Modell des Services.
     */
    @Throws(MiddlewareException::class)
    abstract suspend fun getModel(): M

    /**
     * Hier muessen die Daten <strong>in den UI-Elementen</strong> eingetragen werden.
     */
    abstract fun updateUI(model: M)

    /**
     * Laedt das Modell und zeigt es an; bei Fehlern wird der Fehlerbildschirm gezeigt.
     */
    suspend fun loadData() {
        // Laden der Service-Daten
        rootLayout?.show2()
        // The loading layout replaces the content before any work, so a failed load leaves the
        // content hidden.
        container?.gone()

        // Services des ausgewaehlten Produkts vorladen
        this::class.preloadServicesSelectedProduct(middlewareContext)

        try {
            // If getModel or updateUI throws, the layout swap and open tracking below are skipped.
            val modelData = getModel()

            // No error
            errorScreen?.gone()
            updateUI(modelData)
            rootLayout?.gone()
            container?.show2()
            viewModelLazy.value.trackOpen()
        } catch (e: MiddlewareException) {
            // Middleware errors pass the exception to the error screen and retry through
            // OverlayServiceCallback.
            showErrorScreen(getAnalyticsPage(), e, OverlayServiceCallback(this))
        } catch (ce: CancellationException) {
            // Abbruch ohne Fehlerbildschirm
        } catch (e: Throwable) {
            // Any other failure shows the error screen without an exception and uses
            // OverlayButtonCallback.
            showErrorScreen(getAnalyticsPage(), null, OverlayButtonCallback(this))
        }
    }
}
