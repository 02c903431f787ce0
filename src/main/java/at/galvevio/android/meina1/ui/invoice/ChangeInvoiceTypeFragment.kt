/*
 * Fragment that lets the user switch to an online invoice type. getModel fetches the available
 * invoice types and keeps the first one whose code is OB or SOB. updateUI stores it as
 * selectedType, fills the email field with the subscriber's username and wires the keyboard action
 * and buttons. Sending validates the email, then asks MyInvoicesProvider to change the type. A bad
 * email or a ValidationException shows a field error. A MiddlewareException shows an error panel
 * whose actions call back into onSendClicked. binding is shared with the helper classes and is
 * valid only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.invoice

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import app.cache.ServiceCache
import app.ui.binding.FragmentChangeInvoiceTypeBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.exception.ValidationException
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.setImeAction
import at.galvevio.android.meina1.util.visible
import click.bindClick
import analytics2.AnalyticsStringParameter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class ChangeInvoiceTypeFragment : ServiceDataFragment<InvoiceTypeModel>() {

    /**
     * Public so that EmailErrorResetWatcher can reach the layout; any binding!! outside the view's
     * lifetime throws.
     */
    var binding: FragmentChangeInvoiceTypeBinding? = null
    /**
     * Stays null until updateUI runs; if a send happens while it is null, changeInvoiceType shows
     * the error screen instead.
     */
    var selectedType: InvoiceTypeModel? = null

    /**
     * Filled from the PAGE_TRACK_ARG intent extra inside getModel and passed to the error screens;
     * it is null before the model loads.
     */
    private var analyticsPage: String? = null
    override fun getAnalyticsPage(): String? {
        return analyticsPage
    }

    /**
     * The second argument is the initializer function, so the provider is built on first access
     * under a lock and then reused.
     */
    private val invoiceRepository: MyInvoicesProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InvoiceFragmentCommonProvider(this))
    private val cacheManager: ServiceCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InvoiceFragmentServiceProvider(this))

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.BILLS
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            GA4PageProductCategory.SERVICE,
            GA4PageProductSubcategory.SERVICE,
            GA4PageType.SERVICE_PAGE,
            null,
            "invoices",
            null
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("change invoice type", "service page")
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.general_header_change_invoice_type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is stored before the root is returned, so it is set by the time
        // onViewCreated runs.
        return FragmentChangeInvoiceTypeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it drops the view references once the view is gone; later binding!! calls would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }

    override suspend fun getModel(): InvoiceTypeModel {
        // also only records the page extra; the following let ignores that value and fetches the
        // invoice types.
        return intent.getStringExtra("PAGE_TRACK_ARG").also {
            analyticsPage = it
        }.let {
            invoiceRepository.getInvoiceTypes()
        }?.types?.firstOrNull {
            it.code == InvoiceTypeCode.OB || it.code == InvoiceTypeCode.SOB
        } ?: throw MiddlewareException()
    }

    override fun updateUI(model: InvoiceTypeModel) {
        selectedType = model
        binding!!.emailField.setImeAction(EditorInfo.IME_ACTION_SEND, UpdateUiAction(this))
        binding!!.emailField.setText(subscriberContext.getUsername())
        // Removes the validation error as soon as the user edits the field.
        binding!!.emailField.addTextChangedListener(EmailErrorResetWatcher(this))
        binding!!.sendButton.setOnClickListener(UpdateUiClickListener(this))
        binding!!.cancelButton.setOnClickListener(FinishActivityClickListener(this))
    }

    /**
     * Internal so that ChangeInvoiceTypeErrorActions can retry it; click_send is tracked before
     * validation, so invalid attempts are counted too.
     */
    internal suspend fun onSendClicked() {
        analytics.trackEvent("click_send")
        val email = binding!!.emailField.getText().toString()
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            changeInvoiceType(selectedType, email)
        } else {
            showEmailError()
        }
    }

    private fun showEmailError() {
        // The error is set only if it is not already enabled, and EmailErrorResetWatcher turns it
        // off on the next edit.
        if (view != null && !binding!!.emailLayout.isErrorEnabled) {
            binding!!.emailLayout.isErrorEnabled = true
            binding!!.emailLayout.error = getString(R.string.form_validation_email_field_invalid)
        }
    }

    private fun showSuccessMessage(email: String?) {
        analytics.trackEvent("change_to_online_invoice")
        (activity as? ChangeInvoiceTypeActivity)?.let { activity ->
            activity.analytics.trackEvent("success")
            activity.showOverlay(
                GeneralSuccessFragments.newInstance(
                    false,
                    activity.getString(R.string.general_header_change_invoice_type),
                    activity.getString(R.string.service_invoice_change_invoice_type_success, email),
                    null,
                    null,
                    false,
                    activity.getString(R.string.general_ok),
                    null,
                    false
                ),
                false
            )
        }
    }

    private suspend fun changeInvoiceType(type: InvoiceTypeModel?, email: String) {
        // Without a selected type, no request is sent and the error screen is shown with
        // InvoiceTypeOverlayListener.
        type ?: let {
            showErrorScreen(analyticsPage, null, InvoiceTypeOverlayListener(this))
            return
        }

        // Made visible for the duration of the request and hidden again in finally, whatever the
        // outcome.
        binding!!.contentBinding.root.visible()
        // Runs before the request, so the invoices cache is cleared even when the change fails.
        cacheManager.invalidateCategories(CacheCategory.INVOICES)
        try {
            invoiceRepository.changeInvoiceType(type.code, email)
            showSuccessMessage(email)
        } catch (e: ValidationException) {
            showEmailError()
        } catch (e: MiddlewareException) {
            // Records the middleware error code as a string parameter before showing the panel.
            analytics.trackEvent("result_error", listOf(AnalyticsStringParameter("error_code", e.errorCode.toString())))
            showErrorPanel(e, ChangeInvoiceTypeErrorActions(this), analyticsPage, null, getString(R.string.change_invoice_type_error_action))
        } finally {
            // The view may have been destroyed while suspended, which would leave binding null.
            if (view != null)
                binding!!.contentBinding.root.gone()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
