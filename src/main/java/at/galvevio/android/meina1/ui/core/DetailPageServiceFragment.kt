/*
 * Base for detail screens that load a service model and either render it into a content view or
 * show an error screen. loadData shows a full-screen overlay, preloads services for the selected
 * product, then asks the subclass for the model through getModel and hands it to updateUI. The
 * error screen gets a callback whose main button hides that screen and runs loadData again.
 */
package at.galvevio.android.meina1.ui.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class DetailPageServiceFragment<M: ServiceModel?> : ErrorScreenFragment() {

    /**
     * Bound in onViewCreated, so it is null before the view exists; every use is null-safe.
     */
    @JvmField
    protected var contentView: ViewGroup? = null
    val messageCenterProvider: MessageCenterProvider by inject()

    fun setupErrorScreenCallback(): ErrorActionCallback {
        return object : ErrorActionCallback {
            override fun onRetry() {
                val dialog = PrivacySettingsDialog()
                dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
                dialog.show(supportFragmentManager, dialog.tag)
            }

            override fun onMainButtonClick() {
                // Runs in lifecycleScope, so a reload started here ends with the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    errorScreen?.gone()
                    loadData()
                }
            }
        }
    }

    open suspend fun loadData() {
        fullScreenOverlay?.show()
        contentView?.gone()
        // Called outside the try, so a failure while preloading reaches the caller and no error
        // screen is shown.
        this::class.preloadServicesSelectedProduct(middlewareContext)
        try {
            updateUI(getModel())
            errorScreen?.gone()
            fullScreenOverlay?.gone()
            contentView?.show()
            // Reached only after updateUI returns without throwing.
            messageCenterProvider.trackOpen()
        } catch (e: MiddlewareException) {
            showErrorScreen(this.getAnalyticsPage(), e, setupErrorScreenCallback())
        } catch (e: CancellationException) {
            // a cancelled load shows no error screen
        } catch (e: Throwable) {
            // Unlike the MiddlewareException case, no exception is passed here, and the error
            // screen is shown only while the fragment has an activity.
            activity?.run {
                showErrorScreen(this@DetailPageServiceFragment.getAnalyticsPage(), null, setupErrorScreenCallback())
            }
        }
    }

    /**
     * M may be nullable, so implementations must accept a null model.
     */
    abstract fun updateUI(model: M)

    @Throws(MiddlewareException::class)
    abstract suspend fun getModel(): M

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view.findViewById(R.id.contentView)
    }
}
