/*
 * Adds or deletes a postpaid option by id, first loading its texts, optionally asking for
 * confirmation, then showing a success overlay or an error panel. onViewCreated launches init in
 * the view's lifecycle scope. init reads the arguments and passes the id to loadContent.
 * loadContent fetches dialog, success and error texts and either opens a confirmation dialog or
 * calls addDeleteOption at once. The field type is set in init and read by both later steps to
 * pick between add and delete, so init has to run before either of them.
 */
package at.galvevio.android.meina1.ui.options

import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.cache.ServiceCache
import app.ui.binding.IncludeRootBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.opt.AddDeleteGenericOptionContentData
import at.galvevio.android.meina1.mwc.service.opt.AddDeleteModel
import at.galvevio.android.meina1.mwc.service.opt.ContentData
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AddDeleteGenericOptionFragment : BaseOverlayFragment() {

    private var _binding: IncludeRootBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is non-null only
     * between those two calls.
     */
    private val binding get() = _binding!!

    private val optionsProvider: OptionsPostpaidProvider by inject()
    private val cacheInvalidator: ServiceCache by inject()

    /**
     * Public and mutable, but init overwrites it from the arguments on every run, so a value set
     * before init does not last.
     */
    var type = AddDeleteType.ADD

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is ignored; the fragment's root is always the inflated
        // IncludeRootBinding.
        super.onCreateView(inflater, container, savedInstanceState)
        val viewBinding = IncludeRootBinding.inflate(inflater, container, false)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone; any later binding access, such as a late
        // coroutine step, would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init suspends on network calls, so it runs in the view lifecycle scope and is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            init()
        }
    }

    /**
     * Reads the arguments and loads the content; the error screen's main button runs it again.
     */
    suspend fun init() {
        // The primary area is made invisible, which keeps its layout space, while the secondary
        // area is shown before any loading starts.
        primaryArea?.invisible()
        secondaryArea?.show()

        val optionId = arguments?.getString("OPTION_ID_ARG")
        val showDialog = arguments?.getString("ADD_DELETE_SHOW_DIALOG_ARG")
        // A missing type argument falls back to ADD, so a caller that passes only an id gets the
        // add flow.
        type = arguments?.getSerializableCompat(
            "ADD_DELETE_TYPE_ARG",
            AddDeleteType::class.java
        ) ?: AddDeleteType.ADD

        // A null or empty id goes straight to the error screen with no provider call; the listener
        // holds this fragment so init can be retried.
        if (optionId.isNullOrEmpty()) {
            showErrorScreen(null, null, AddDeleteGenericOptionErrorListener(this@AddDeleteGenericOptionFragment))
        } else {
            binding.content.root.show()
            loadContent(optionId, showDialog)
        }
    }

    private suspend fun loadContent(optionId: String, showDialog: String?) {
        // The try is an expression, so contentData is either the provider's result or the fallback
        // built in the catch.
        val contentData = try {
            if (type == AddDeleteType.ADD) {
                optionsProvider.getAddGenericOptionContent(optionId)
            } else {
                optionsProvider.getDeleteGenericOptionContent(optionId)
            }
        } catch (e: MiddlewareException) {
            // On a MiddlewareException, default string resources stand in for the loaded texts, so
            // a failure to load texts does not stop the add or delete step.
            val defaultError = ContentData(
                getString(R.string.postpaid_options_add_generic_main_error),
                null,
                null
            )
            val defaultSuccess = ContentData(
                getString(R.string.postpaid_options_add_generic_success_headline),
                getString(R.string.postpaid_options_add_generic_success_subheadline),
                null
            )
            AddDeleteGenericOptionContentData(null, defaultSuccess, defaultError)
        }

        // Any non-empty ADD_DELETE_SHOW_DIALOG_ARG value leads to the confirmation dialog; a null
        // or empty value skips straight to the action.
        if (showDialog.isNotNullOrEmpty() || showDialog == "true") {
            // Uses the loaded dialog text if it is non-empty, else the default dialog string, for
            // example when the fallback content carries no dialog.
            val message =
                if (contentData?.dialog?.text.isNotNullOrEmpty()) contentData?.dialog?.text else getString(
                    R.string.postpaid_options_add_generic_dialog
                )
            // The dialog is not cancelable, so the user must choose a button; the positive button
            // passes the id and loaded texts to AddDeleteOptionClickListener.
            AlertDialog.Builder(context).setMessage(message).setPositiveButton(
                R.string.postpaid_options_options_dialog_activate_option,
                AddDeleteOptionClickListener(this, optionId, contentData)
            ).setNegativeButton(
                R.string.postpaid_options_options_cancel,
                DismissDialogListener(this@AddDeleteGenericOptionFragment)
            ).setCancelable(false).create().show()
        } else {
            addDeleteOption(optionId, contentData)
        }
    }

    /**
     * Runs the add or delete call and then shows the success overlay, invalidates caches, logs
     * analytics and sets the activity result. Only MiddlewareException is caught and turned into
     * an error panel; any other exception propagates to the caller.
     */
    suspend fun addDeleteOption(
        optionId: String,
        contentData: AddDeleteGenericOptionContentData?
    ) {
        try {
            if (type == AddDeleteType.ADD) {
                // The add call goes to the provider's optionService directly, while the delete
                // call goes through a provider method.
                optionsProvider.optionService.addGenericOption(optionId)
            } else {
                optionsProvider.deleteGenericOption(optionId)
            }

            showAddDeleteResult(
                AddDeleteModel(
                    contentData?.success?.headline,
                    contentData?.success?.text,
                    contentData?.success?.hint
                )
            )
            // Product and dashboard cache entries are invalidated only after the call succeeds, so
            // their next reads fetch the changed option state.
            cacheInvalidator.invalidateCategories(CacheCategory.PRODUCT, CacheCategory.DASHBOARD)
            if (type == AddDeleteType.ADD) {
                // Both branches track the option id and then log an event; the two parameter lists
                // differ only in service_application and the event name.
                analytics.trackEvent(optionId)
                val addOnAddedEvent = listOf(
                    AnalyticsStringParameter(
                        "click_text",
                        getString(R.string.postpaid_options_options_dialog_activate_option)
                    ),
                    AnalyticsStringParameter("product_id", optionId ?: ""),
                    AnalyticsStringParameter("product_variant", "add-on"),
                    AnalyticsStringParameter("product_category", "additional options"),
                    AnalyticsStringParameter("service_application", "purchase"),
                    AnalyticsStringParameter("dse", "true"),
                )
                analytics.logEvent("activate_product_successful", addOnAddedEvent)
            } else {
                analytics.trackEvent(optionId)
                val deleteEvent = listOf(
                    AnalyticsStringParameter(
                        "click_text",
                        getString(R.string.postpaid_options_options_dialog_activate_option)
                    ),
                    AnalyticsStringParameter("product_id", optionId ?: ""),
                    AnalyticsStringParameter("product_variant", "add-on"),
                    AnalyticsStringParameter("product_category", "additional options"),
                    AnalyticsStringParameter("service_application", "cancellation"),
                    AnalyticsStringParameter("dse", "true"),
                )
                analytics.logEvent("deactivate_product_successful", deleteEvent)
            }
            // The hosting activity gets result code 500 only on success; the error path leaves the
            // result untouched.
            activity?.setResult(500)
        } catch (e: MiddlewareException) {
            // contentData may be null here, in which case the error headline and text passed on
            // are null.
            showErrorPanel(e,
                AddDeleteGenericOptionErrorListener(this),
                contentData?.error?.headline,
                null,
                contentData?.error?.text
            )
        }
    }

    /**
     * The content view is always hidden, but the overlay appears only when the host is an
     * OverlayActivity.
     */
    fun showAddDeleteResult(addDeleteModel: AddDeleteModel) {
        binding.content.root.gone()
        if (activity is OverlayActivity) {
            (activity as OverlayActivity).showOverlay(
                GeneralSuccessFragments.newInstance(
                    false,
                    getString(R.string.options_page_title),
                    addDeleteModel.headline,
                    addDeleteModel.message,
                    addDeleteModel.hint,
                    false,
                    null,
                    null,
                    false
                ),
                false
            )
        }
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.options_page_title)
    }

    override fun getScreenTitle(context: Context?): String? {
        return context?.getString(R.string.postpaid_options_mobile_options_headline)
    }

    /**
     * This screen reports no analytics page, GA4 screen or default parameters.
     */
    override fun getAnalyticsPage(): String? {
        return null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    /**
     * The same identifier is returned for both add and delete.
     */
    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.OPTIONS_ADD_GENERIC
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * Passed in the arguments as a Serializable, which Kotlin enums are, and read back in init.
     */
    enum class AddDeleteType {
        ADD, DELETE
    }
}
