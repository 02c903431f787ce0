/*
 * Overlay screen where the user enters a KKW password and the activity receives the outcome. On
 * every start it asks a ContractProvider for the retry status; on confirm it sends the typed text
 * through checkKkw. Depending on the error code and retryIn, it then shows an inline input error,
 * a retry warning that hides the input, or an error dialog. On success the entered value goes into
 * the result intent under "KKW_ARG" and the activity finishes with RESULT_OK, while back and
 * cancel finish it with RESULT_CANCELED. Both service calls write retryInfoModel and the show
 * helpers read it; binding is set only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.kkw.InvalidKKWException
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import clicks.ViewClickBinder
import app.ui.binding.FragmentEnterKkwBinding
import kkw.KkwRetryState
import kotlinx.coroutines.launch
import logging.ErrorLogger
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

/** The name the screen's helpers and activity use. */
typealias EnterKkwOverlayFragment = EnterKKWOverlayFragment

class EnterKKWOverlayFragment : BaseOverlayFragment() {
    companion object {
        /**
         * Error code used for tracking when a caught MiddlewareException carries no code of its
         * own.
         */
        const val defaultStatus = 0
    }

    /**
     * The !! reads below assume the view exists, since this is null before onCreateView and after
     * onDestroyView.
     */
    var binding: FragmentEnterKkwBinding? = null
    /**
     * Screen the user came from, used for tracking
     */
    private var previousScreen: String? = null

    /**
     * Retry status info
     */
    private lateinit var retryInfoModel: KkwRetryState

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage() = "AUTHENTICATION_KKW"

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        null,
        null,
        GA4PageType.SERVICE_PAGE,
        serviceApplication = "kkw",
    )

    override fun getGA4Screen() = ScreenTrackingModel("kkw", "service page")

    override fun getScreenTitle(context: Context?): String? {
        return context?.getString(R.string.overlay_title_kkw)
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.overlay_title_kkw)
    }

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.kkw_confirm)

    @Suppress("UNCHECKED_CAST")
    private val providerLazy: Lazy<ContractProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContractProviderForEnterKkwOverlay(this)) as Lazy<ContractProvider>

    override fun onBackPressed(): Boolean {
        // Back always finishes with RESULT_CANCELED, and returning true marks the press as
        // handled.
        cancelAndClose()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_enter_kkw, container, false)
        binding = FragmentEnterKkwBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to a destroyed view hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // do the service call
        viewLifecycleOwner.lifecycleScope.launch {
            this@EnterKKWOverlayFragment.initialStatusCall()
        }
    }

    override fun setupViews() {
        super.setupViews()

        secondaryArea?.let { it.gone() }
        primaryArea?.let { it.show() }
        // The info box stays hidden until a status or check result asks for it.
        binding!!.kkwInfo.gone()

        binding!!.kkwEnterInput.addTextChangedListener(ErrorClearingTextWatcher(this))

        binding!!.kkwEnterInput.setOnEditorActionListener(VasEditorActionListener(this))

        binding!!.kkwEnterInput.customSelectionActionModeCallback = RestrictedActionModeCallback(this)

        ViewClickBinder.setOnClick(binding!!.passwordHelp, PasswordHelpClickListener(this))
        // The button sends the password; once no more tries are left (retry warning) it closes.
        binding!!.overlayButton.setOnClickListener {
            // Only showRetryWarning hides enterKkwInputlayout, so after the warning a tap finishes
            // with RESULT_CANCELED instead of sending again.
            if (binding?.enterKkwInputlayout?.visibility == View.VISIBLE) performPrimaryAction() else cancelAndClose()
        }

        // requireArguments throws if no arguments were set; a missing key simply gives a null
        // previous screen.
        previousScreen = requireArguments().getString("KKW_TRACKING_PREVIOUS_SCREEN")
        analytics.sendProductImpressionForKkwAuthenticationScreen(
            previousScreen
        )
    }

    /**
     * The keyboard's send key (VasEditorActionListener) sends the password as the button does.
     */
    override fun onScreenShown() {
        // Sends whatever the input holds at that moment, along the same path as the button.
        performPrimaryAction()
    }

    override fun performPrimaryAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call starts its own coroutine in the view scope and reads the field text when
            // it is called.
            this@EnterKKWOverlayFragment.performServiceCall(binding!!.kkwEnterInput.text.toString())
        }
    }

    private suspend fun initialStatusCall() {
        try {
            // do the service call
            val model = providerLazy.value.checkKkwStatus()
            this.retryInfoModel = model
            // When both fields are null nothing is shown and the input stays ready for entry.
            if (model.attemptsLeft != null || model.retryIn != null) {

                // no attempts left and no retry time
                if (model.attemptsLeft != null && model.attemptsLeft!! <= 0 && model.retryIn == null) {
                    showKkwInfo()
                } else if (model.retryIn != null) {
                    showRetryWarning()

                    // report the error
                    trackError(668, "retry exceeded")
                }
            }
        } catch (error: MiddlewareException) {
            ErrorLogger.d(error)
            // A null code is reported as defaultStatus, that is 0.
            trackError(error.errorCode ?: defaultStatus, error.message)
            showErrorDialog(error.localizedMessage)
        }
    }

    private suspend fun performServiceCall(kkw: String) {
        try {
            // do the service call
            val result = providerLazy.value.checkKkw(kkw)
            val errorCode = result.errorCode

            // store retry info
            this.retryInfoModel = result.retryInfoModel

            // A null or 0 error code counts as success.
            if (errorCode != null && errorCode != 0) {
                // invalid kkw input
                if (errorCode == 667 && retryInfoModel.retryIn == null) {
                    showInvalidKkw()

                    trackError(errorCode, "invalid kkw")
                } else if (errorCode == 668 || retryInfoModel.retryIn != null) {
                    showRetryWarning()

                    // report the error
                    trackError(errorCode, "retry exceeded")
                } else {
                    val messageText = getString(R.string.dialog_errormessage)
                    // show message
                    showErrorDialog(messageText)
                    // report the error
                    trackError(errorCode, "no error message")
                }
            } else {
                analytics.sendAuthenticationSuccessKkw(
                    previousScreen
                )

                // hand the entered kkw back to the caller and close
                val resultIntent = Intent().apply {
                    putExtra("KKW_ARG", kkw)
                }

                // When the fragment is detached there is no activity, so no result is set.
                activity?.also {
                    it.setResult(Activity.RESULT_OK, resultIntent)
                    it.finish()
                }
            }
        } catch (error: MiddlewareException) {
            ErrorLogger.d(error)
            trackError(error.errorCode ?: defaultStatus, error.message)
            // The middleware refuses a wrong password with status 667 ("invalid KKW").
            if (error is InvalidKKWException && view != null) {
                // retryInfoModel may still be unset if the status call failed before assigning it,
                // and showInvalidKkw reads it, so an empty state is stored first; the view check
                // guards the binding reads.
                if (!::retryInfoModel.isInitialized) retryInfoModel = KkwRetryState(null, null)
                showInvalidKkw()
            } else {
                showErrorDialog(error.localizedMessage)
            }
        }
        // The progress view is hidden after every outcome, but only while the view still exists.
        view?.let {
            val progressInclude = binding!!.progressInclude.root
            progressInclude.gone()
        }
    }

    private fun showKkwInfo() {
        binding!!.kkwInfo.show()
        val messageText = getString(R.string.kkw_hint_message)
        binding!!.kkwInfo.setText(messageText)
    }

    private fun showRetryWarning() {
        binding!!.authText.gone()
        binding!!.enterKkwInputlayout.gone()
        binding!!.kkwInfo.show()
        binding!!.kkwInfo.applyStyle(NotificationType.WARNING)
        binding!!.kkwInfo.setIcon(getFragmentDrawable(
            R.drawable.ic_alert_triangle
        ))
        // retryIn is formatted into the localized retry message.
        val messageText = String.format(getString(R.string.kkw_retry_message), retryInfoModel.retryIn)
        binding!!.kkwInfo.setText(messageText)
        // The label switches to OK, which fits the button now closing the screen.
        binding!!.overlayButton.setText(R.string.common_ok)
    }

    /**
     * Show that entered kkw input is invalid
     */
    private fun showInvalidKkw() {
        binding!!.enterKkwInputlayout.isErrorEnabled = true

        // no attempts left
        if (retryInfoModel.attemptsLeft != null && retryInfoModel.attemptsLeft!! <= 0) {
            showKkwInfo()
        }
        val m = getString(R.string.kkw_incorrect_input_message)

        binding!!.enterKkwInputlayout.error = m
    }

    private fun showErrorDialog(message: String?) {
        // view may already be destroyed
        view?.let {
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.dialog_warning))
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, VasOkClickListener(this))
                .setOnCancelListener(EnterKkwCancelListener(this))
                .show()
        }
    }

    private fun trackError(errorCode: Int, errorMessage: String?) {
        subscriberContext.getCurrentSubscriber()
        // A new MiddlewareException is built only to carry the code and message to analytics; it
        // is never thrown.
        val exception = MiddlewareException()
        exception.setErrorCode(errorCode)
        exception.setErrorMessage(errorMessage)
        analytics.vasBlockedSms(exception)
    }

    fun cancelAndClose() {
        activity?.also {
            // The cancel result carries no data intent.
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }
}
