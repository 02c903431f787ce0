/*
 * Shows and changes whether automatic login is on for the current subscriber's number. When the
 * view is created, a coroutine tied to the view's lifecycle fetches the login status from the
 * lazily created settings provider and passes it to updateUI. updateUI fills the toggle row and
 * attaches AutologinToggleListener. A failed fetch shows a notice dialog instead.
 * updateAutologinStatus sends a new state while a loading overlay is shown, and on failure
 * showAutologinError flips the row back. The view binding is shared by all these steps and exists
 * only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.settings

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.providers.common.model.stg.LoginModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.privacy.settings.DismissDialogClickListener
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import app.ui.binding.FragmentAutologinBinding
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class AutologinFragment : DetailPageServiceFragment<LoginModel>() {

    /**
     * Created on first use, from getModel or updateAutologinStatus; the synchronized lazy builds
     * it once even if two threads reach it at the same time.
     */
    private val autologinService: SettingsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SettingsProviderForAutologin(this).invoke() as SettingsProvider
    }
    private lateinit var loginModel: LoginModel
    /**
     * Non-null only while the view exists; every binding!! below relies on being called inside
     * that window.
     */
    private var binding: FragmentAutologinBinding? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentAutologinBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be freed while the fragment
        // itself lives on.
        binding = null
    }

    override fun updateUI(model: LoginModel) {
        loginModel = model
        binding!!.run {
            autologinRow.setChecked(model.isAutologinEnabled)
            // The title puts the current subscriber's phone number into the accordingToMsisdn
            // text.
            autologinRow.setTitle(getString(R.string.accordingToMsisdn, subscriberContext.getCurrentSubscriber().phoneNumber()))
            autologinRow.setDescription(getString(R.string.autologinNewText))
            infoText.text = getString(R.string.autologinInfoText)
            // Attached last, once the row already shows the state and texts from the model.
            autologinRow.setOnCheckedChangeListener(AutologinToggleListener(this@AutologinFragment))
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): LoginModel {
        return autologinService.getLoginStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the request is cancelled if the view is destroyed
        // before it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val model = try {
                getModel()
            } catch (e: MiddlewareException) {
                AlertDialog.Builder(context)
                    .setMessage(getString(R.string.autologin_error_message))
                    .setTitle(R.string.dialog_notice_title)
                    .setPositiveButton(R.string.button_understood, DismissDialogClickListener())
                    .create().show()
                // Leaving here skips updateUI, so no toggle listener is attached and the row keeps
                // its layout defaults.
                return@launch
            }
            updateUI(model)
        }
    }

    suspend fun updateAutologinStatus(enabled: Boolean) {
        // The overlay stays up until the finally block runs, whether the request succeeds or
        // fails.
        binding!!.loadingOverlay.root.show2()
        try {
            autologinService.updateLoginStatusMobile(enabled)
        } catch (e: MiddlewareException) {
            // Only a MiddlewareException reverts the row; any other exception propagates, though
            // the finally block still hides the overlay.
            showAutologinError(enabled)
        } finally {
            // the view may already be destroyed when the request returns
            if (view != null) {
                binding!!.loadingOverlay.root.gone()
            }
        }
    }

    /**
     * Example: the user turns the switch on, the update fails with enabled = true, and
     * setChecked(false) puts the row back to off before the notice dialog opens.
     */
    fun showAutologinError(enabled: Boolean) {
        // switch back to the previous state
        binding!!.autologinRow.setChecked(!enabled)
        val builder = AlertDialog.Builder(context)
        builder.setMessage(getString(R.string.autologin_error_message))
        builder.setTitle(R.string.dialog_notice_title).setPositiveButton(R.string.button_understood, DismissDialogClickListener())
        builder.create().show()
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            "autologin cube",
            "service page",
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.NET_CUBE,
            pageProductSubcategory = GA4PageProductSubcategory.NET_CUBE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "autologin",
        )
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.SETTINGS
    }

    override fun getAnalyticsPage(): String {
        return "MOBILE_AUTOLOGIN"
    }

}
