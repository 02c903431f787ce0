/*
 * Base activity that loads a ServiceModel supplied by a subclass and switches between loading,
 * content and error views. loadData suspends, so it must run in a coroutine, and reloadData
 * launches it in lifecycleScope. Subclasses implement the fetch, the data callback and the service
 * name, and assign the three views. Every view access uses a safe call, so a view left null is
 * simply skipped.
 */
package at.galvevio.android.meina1.ui.core

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import android.widget.RelativeLayout
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

abstract class MeinA1ErrorHandlingServiceActivity : MeinA1ErrorHandlingActivity() {

    /**
     * The three views are null until a subclass assigns them.
     */
    var errorView: ErrorScreenView? = null

    var contentContainer: ViewGroup? = null

    var loadingLayout: RelativeLayout? = null

    @Throws(MiddlewareException::class)
    abstract suspend fun fetchServiceModel(): ServiceModel?

    abstract fun onDataLoaded(serviceModel: ServiceModel?)

    /**
     * The result is passed to showError as messageKey on every failure path.
     */
    abstract fun getServiceName(): String?

    suspend fun loadData() {
        // show loading
        loadingLayout?.show2()

        contentContainer?.gone()

        // A val assigned inside try works because every catch branch returns or throws.
        val model: ServiceModel?
        try {
            model = fetchServiceModel()
        } catch (e: MiddlewareException) {
            // A MiddlewareException goes to the error view for tracking, with an
            // ErrorHandlingImprovementListener as the retry action.
            showError(getServiceName(), e, ErrorHandlingImprovementListener(this))
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            showError(getServiceName(), null, ErrorHandlingLoadDataListener(this))
            return
        }

        // A separate try covers failures inside onDataLoaded, and the views switch to content only
        // after it returns.
        try {
            onDataLoaded(model)

            errorView?.gone()
            loadingLayout?.gone()
            contentContainer?.show2()
        } catch (e: MiddlewareException) {
            showError(getServiceName(), e, ErrorHandlingImprovementListener(this))
        } catch (e: Throwable) {
            showError(getServiceName(), null, ErrorHandlingLoadDataListener(this))
        }
    }

    /**
     * Runs loadData in the activity's lifecycle scope (for the error screen's main button).
     */
    fun reloadData() {
        lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * The content container is left as it is here, and loadData has already hidden it before any
     * error.
     */
    fun showError(
        messageKey: String?,
        trackingException: MiddlewareException?,
        retryCallback: ErrorActionCallback
    ) {
        loadingLayout?.gone()
        // Only the exception and the retry callback are given, and the other three arguments are
        // null.
        errorView?.bindError(trackingException, retryCallback, null, null, null)
        errorView?.show2()
    }
}

/** The name fc callers use. */
typealias ErrorAwareServiceScreen = MeinA1ErrorHandlingServiceActivity
