/*
 * Gives fragments a shared load cycle: loadData shows the loading view, starts a non-blocking
 * preload for this fragment class, awaits the subclass's getModel and passes the result to
 * updateUI. Errors are split by type into error screens with different retry actions, and
 * cancellation is silently ignored.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show
import java.util.concurrent.CancellationException
import org.koin.android.ext.android.inject

/**
 * Implementiert das Standardverhalten für Fragments, die nur Daten aus einem Service laden
 */
abstract class OverlayServiceFragment<M: ServiceModel>: BaseScreenFragment() {

    private val commonService: MessageCenterProvider by inject()

    /**
     * Final so that subclasses only supply getModel and updateUI and cannot change the order of
     * the steps.
     */
    final override suspend fun loadData() {
        loadingView?.show()
        contentView?.hide()

        // lade alle Daten für Fragment, nicht blockend
        this::class.preloadServicesSelectedProduct(middlewareContext)

        try {
            val model = getModel()
            errorScreenView?.hide()
            updateUI(model)
            loadingView?.hide()
            contentView?.show()
            // Runs only after the content has rendered successfully.
            commonService.refresh()
        } catch (ex: MiddlewareException) {
            showErrorScreen(getAnalyticsPage(), ex, LoadDataErrorAction(this))
        } catch (ce: CancellationException) {
            // abgebrochenes Laden zeigt keinen Fehler an
        } catch (t: Throwable) {
            // Any other failure shows the error screen without passing the exception.
            showErrorScreen(getAnalyticsPage(), null, ServiceExceptionAction(this))
        }
    }

    abstract suspend fun getModel(): M

    abstract fun updateUI(model: M)
}
