/*
 * Shows one error screen built from an inflated FormBinding and picks its image, title, text and
 * action button from the kind of MiddlewareException given. bindError does the work: it logs the
 * error, chooses a branch by exception type, applies any caller-supplied title, text and button
 * label, and reads the "privacySettingImprovement" preference to decide which report area to show.
 * A network error returns early, so overrides, the report area and screen tracking are skipped in
 * that case. Two listeners are kept as state: a keyboard global-layout listener and a preference
 * listener. onDetachedFromWindow removes both, and onAttachedToWindow puts back only the keyboard
 * one.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsHelper
import androidx.transition.TransitionManager
import app.ui.binding.FormBinding
import app.ui.click.ViewClickBinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.NetworkConnectionException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceForbiddenException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceUnsupportedException
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.util.KeyboardVisibilityListener
import at.galvevio.android.meina1.util.getDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboard
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import logging.ErrorLogger
import java.net.SocketTimeoutException
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Unified view that handles different errors.
 */
class ErrorScreenView
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    KoinComponent {
    // Set only by bindError, and only when the context is a ContentManager; onDetachedFromWindow
    // unregisters it.
    private var privacyPrefsListener: PrivacySettingListener? = null
    // Assigned at the start of every bindError call; onDetachedFromWindow checks isInitialized, so
    // detaching before any bind does not throw.
    private lateinit var privacySharedPref: SharedPreferences
    // Keyboard layout listener added by showEnableReportPrompt; removed on detach, added again on attach.
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Inflated with attachToParent true, so the form becomes a child of this layout at
    // construction.
    val binding = FormBinding.inflate(LayoutInflater.from(context), this, true)
    private val analytics: AnalyticsHelper by inject()

    /**
     * Hides the report form and shows the prompt to enable error reporting.
     */
    fun showReportForm(callback: ErrorActionCallback) {
        binding.errorReportContainer.gone()
        binding.errorEnableReportContainer.show2()
        // Routes secondButton clicks to ErrorBackClickListener with the same callback that
        // bindError received.
        ViewClickBinder.bind(binding.secondButton, ErrorBackClickListener(callback))
    }

    // Shows errorReportContainer and hides errorEnableReportContainer, the reverse of
    // showReportForm, and starts watching keyboard visibility.
    fun showEnableReportPrompt() {
        binding.errorEnableReportContainer.gone()
        binding.errorReportContainer.show2()

        val keyboardVisibilityHandler = ErrorVisibilityHandler(this@ErrorScreenView)
        // Listen for keyboard visibility changes
        keyboardLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Each call builds a new listener with a new BooleanRef. Removing the old listener first
        // keeps at most one listener on the tree.
        val layoutListener = KeyboardVisibilityListener(
            this,
            Ref.BooleanRef(),
            keyboardVisibilityHandler
        )
        keyboardLayoutListener = layoutListener
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Wires the report button to ErrorScreenClickListener, which holds this view.
        ViewClickBinder.bind(binding.errorReportButton, ErrorScreenClickListener(this))
    }

    /**
     * Tracks the entered report text and replaces the report form with the success message.
     */
    fun sendErrorReport() {
        // Hides the keyboard before the form collapses, so the success message is not covered.
        hideKeyboard()
        val errorFormBinding = binding
        // An empty input is not tracked, but the success state below is shown either way.
        if (errorFormBinding.errorReportInput.text.isNotNullOrEmpty()) {
            analytics.trackErrorReportSent(errorFormBinding.errorReportInput.text.toString())
        }
        // Animates the visibility changes that follow inside the form's root.
        TransitionManager.beginDelayedTransition(errorFormBinding.root, null)
        errorFormBinding.errorReportTitle.gone()
        errorFormBinding.errorReportInputlayout.gone()
        errorFormBinding.errorReportButton.gone()
        errorFormBinding.errorReportSuccess.show2()
    }

    /**
     * Binds the error form to show the given error.
     */
    fun bindError(
        ex: MiddlewareException? = null,
        callback: ErrorActionCallback,
        curTitle: String? = null,
        curText: String? = null,
        curButton: String? = null
    ) {
        // Reread on every bind, which also sets the lateinit field before onDetachedFromWindow
        // needs it.
        privacySharedPref = context.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)

        // Runs for every call, before any view changes, even when ex is null.
        analytics.logNoncriticalError(ex)
        ErrorLogger.logError(ex)
        val errorFormBinding = binding

        ViewClickBinder.bind(errorFormBinding.actionButton, ErrorRetryClickListener(callback))

        // Model behaviour depends on the error type we receive
        val ic = when {
            // No internet is a special scenario
            ex is NetworkConnectionException -> true
            // A timeout wrapped as the cause is treated the same as having no connection.
            ex?.cause is SocketTimeoutException -> true
            else -> false
        }
        // We define some bindings for easier lookup
        val model = errorFormBinding

        val header = model.headerImage
        val button = model.actionButton
        val title = model.secondValue
        val text = model.firstLabel

        // Order matters: network first, then forbidden, disabled or unsupported, then non-4xx
        // codes, then the fallback. For example, errorCode 503 shows the button, while 404 falls
        // to the fallback and shows the button only if curButton is given.
        when {
            ic -> {
                header.setImageDrawable(context.getDrawable(R.drawable.error_no_internet_connection))
                title.text = context.getString(R.string.error_screen_network_error_title)
                text.text = context.getString(R.string.error_screen_network_error_subtext)
                // show the action button
                button.show2()
                // Returning here skips the overrides, the report area and
                // trackErrorScreenForMiddleLayerError for network errors.
                return
            }
            ex is ServiceForbiddenException -> {
                header.setImageDrawable(context.getDrawable(R.drawable.error_general_exception_orange))
                title.text = context.getString(R.string.error_session_expired_title)
                text.text = context.getString(R.string.error_session_expired_text)
                button.gone()
            }
            ex is ServiceDisabledException || ex is ServiceUnsupportedException -> {
                header.setImageDrawable(context.getDrawable(R.drawable.svg_error_general))
                // Reason code 666666 picks the maintenance strings; any other code picks the
                // app-update strings.
                if (ex.reasonCode == 666666) {
                    title.text = context.getString(R.string.error_application_maintenance_title)
                    text.text = context.getString(R.string.error_application_maintenance_text)
                } else {
                    title.text = context.getString(R.string.error_screen_app_update_title)
                    text.text = context.getString(R.string.error_screen_app_update_text)
                }
                button.gone()
            }
            // A null errorCode never matches here and goes to the fallback branch.
            ex != null && ex.errorCode != null && ex.errorCode !in 400..499 -> {
                header.setImageDrawable(context.getDrawable(R.drawable.svg_error_general))
                title.text = context.getString(R.string.error_screen_general_error_title)
                text.text = context.getString(R.string.error_screen_general_error_subtext)
                button.show2()
            }
            else -> {
                header.setImageDrawable(context.getDrawable(R.drawable.svg_error_general))
                title.text = context.getString(R.string.error_screen_general_error_title)
                text.text = context.getString(R.string.error_screen_general_error_subtext)
                button.gone()
                // The fallback shows the action button only when the caller supplies a label for
                // it.
                if (curButton.isNotNullOrEmpty()) {
                    button.show2()
                }
            }
        }

        // Overwriting text, if we need to do so.
        if (curTitle.isNotNullOrEmpty()) {
            title.text = curTitle
        }

        // Text comes from the caller first, then from the exception's localizedMessage, else the
        // branch default stays.
        if (curText.isNotNullOrEmpty()) {
            text.text = curText
        } else if (ex?.localizedMessage.isNotNullOrEmpty()) {
            text.text = ex?.localizedMessage
        }

        if (curButton.isNotNullOrEmpty()) {
            button.text = curButton
        }

        // Reads false when the key was never stored, which leads to the ContentManager path.
        if (privacySharedPref.getBoolean("privacySettingImprovement", false)) {
            showEnableReportPrompt()
        } else {
            // Only offered when hosted by a ContentManager.
            if (context is ContentManager) {
                // The listener gets the callback so it can act on preference changes while this
                // view is attached.
                privacyPrefsListener = PrivacySettingListener(this, callback)
                privacySharedPref.registerOnSharedPreferenceChangeListener(privacyPrefsListener)
                showReportForm(callback)
            }
        }

        // Prefers the request UID; otherwise uses errorCode as text, or an empty string when there
        // is neither.
        var trUid: String = when {
            ex?.requestUid.isNotNullOrEmpty() -> ex?.requestUid!!
            else -> {
                ex?.errorCode?.toString() ?: ""
            }
        }
        analytics.trackErrorScreenForMiddleLayerError(trUid)
    }

    // Removing before adding keeps the listener from being registered twice after a reattach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keyboardLayoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    // Listeners are dropped before super so nothing fires on a detached view.
    override fun onDetachedFromWindow() {
        keyboardLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        privacyPrefsListener?.let {
            if (::privacySharedPref.isInitialized) {
                privacySharedPref.unregisterOnSharedPreferenceChangeListener(it)
            }
        }
        super.onDetachedFromWindow()
    }
}
