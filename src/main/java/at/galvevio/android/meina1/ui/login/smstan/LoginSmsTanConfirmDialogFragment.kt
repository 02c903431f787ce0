/*
 * Runs the screen where the user types an SMS TAN to log in, and sends each entry through
 * LoginSmsTanViewModel. When the navigation arguments carry an MFA exception whose registration
 * needs an SMS TAN, the screen asks for a TAN at once and shows how that request went in a
 * notification banner. View-model LiveData and a StateFlow drive the banner, the message line, the
 * confirm button and the progress bar. The message line shows the number followed by a tappable
 * resend label. Two remote-config flags decide whether the window blocks screen capture while the
 * screen is open and after it closes.
 */
package at.galvevio.android.meina1.ui.login.smstan

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.ui.binding.LoginSmsTanConfirmBinding
import extensions.setClickListener

import extensions.reportLifecycleEvent

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.util.ForwardingClickableSpan
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.setImeAction
import at.galvevio.android.meina1.util.showKeyboard
import at.galvevio.android.meina1.util.visible

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginSmsTanConfirmDialogFragment : Fragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so every use goes through safe
     * calls and does nothing while no view exists.
     */
    @JvmField
    var binding: LoginSmsTanConfirmBinding? = null
    val viewModel: LoginSmsTanViewModel by viewModel()
    private val args: LoginSmsTanConfirmDialogFragmentArgs by navArgs()
    private val featureFlags by inject<MeinA1RemoteConfig>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // FLAG_SECURE is set only when this flag is true. onDestroyView clears it under a
        // different flag.
        if (featureFlags.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Without an MFA exception in the arguments, no request-state observer is registered and
        // no TAN is requested automatically.
        args.mfaException?.let { mfaException ->

            viewModel.smsTanRequestState.observe(viewLifecycleOwner) {
                val text = when (it) {
                    is SMSTANRequestState.RequestSuccessful -> {
                        getString(R.string.login_chapter_sms_tan_request_description, it.destinationMsisdn)
                    }

                    is SMSTANRequestState.RequestFailed -> {
                        it.localizedMessage
                    }

                    is SMSTANRequestState.RequestRateLimited -> {
                        getString(
                            R.string.error_max_verification_tan_exceeded, it.msisdn, DateUtils.formatDateTime(
                                requireContext(), it.timeoutUntil, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR
                            )
                        )
                    }

                    is SMSTANRequestState.RequestInProgress -> {
                        getString(R.string.myproducts_mobile_simcard_push_progress)
                    }

                    // The LiveData starts out null, so the banner is left alone until the first
                    // request posts a state.
                    null -> return@observe // init state
                }
                // A request in progress also gets a text, but the when below hides the banner in
                // that case.
                binding?.notification?.setText(text)
                // Every state sets the banner text, but only a request in progress leaves the
                // banner hidden.
                binding?.let { viewBinding ->
                    when (it) {
                        is SMSTANRequestState.RequestSuccessful,
                        is SMSTANRequestState.RequestFailed,
                        is SMSTANRequestState.RequestRateLimited -> viewBinding.notification.visible()
                        else -> viewBinding.notification.gone()
                    }
                }
            }

            val registration = mfaException.registration
            // Only the SMSTANRequired case sends a request. It passes isMfa = true, so the view
            // model does not post the number to loginResult.
            when (registration) {
                is MFARegistration.SMSTANRequired -> viewModel.requestSmsTan(registration.msisdn, true)

                else -> {} // no op
            }
        }
        // Inflate the layout for this fragment
        return LoginSmsTanConfirmBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // When "prevent_screenshots_everywhere" is true, the window stays secure after this view
        // is gone. Otherwise FLAG_SECURE is cleared even if this screen did not set it.
        if (!featureFlags.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        reportLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        reportLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        reportLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        reportLifecycleEvent(this, 1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops while the screen is paused and restarts on resume. Because a
            // StateFlow replays its current value, the button and the progress bar catch up to the
            // latest loading state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadingState.collect { isLoading ->
                    binding?.let { viewBinding ->
                        if (isLoading) {
                            viewBinding.confirmButton.isEnabled = false
                            viewBinding.content.progressBar.visible()
                        } else {
                            viewBinding.confirmButton.isEnabled = true
                            viewBinding.content.progressBar.gone()
                        }
                    }
                }
            }
        }


        // LiveData delivers values only once the view is started. Any current or later loginState
        // therefore replaces the number-and-resend text set further down with plain text.
        viewModel.loginState.observe(viewLifecycleOwner) {
            binding?.message?.text = when (it) {
                is SMSTANResultState.SendSMSTANSucceeded -> getString(
                    R.string.login_chapter_sms_tan_requested_fragment_description,
                    it.destinationMsisdn
                )

                is SMSTANResultState.SendSMSTANFailed -> it.localizedMessage

                SMSTANResultState.SMSTANResent -> getString(R.string.login_chapter_sms_tan_request_description)

                null -> getString(R.string.login_chapter_sms_tan_request_description)
            }
        }

        // Null values are ignored, so the banner keeps showing the last non-null error until
        // submitTan hides it.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage: String? ->
            errorMessage?.let { message: String ->
                binding?.let { viewBinding ->
                    viewBinding.notification.setText(message)
                    viewBinding.notification.visible()
                }
            }
        }
        binding?.toolbar?.findViewById<TextView>(R.id.toolbarNavigationContentDescription)?.text =
            getString(R.string.myproducts_enter_tan_sim_card_push_navigation_label)
        // The keyboard is hidden before popping so it does not stay open over the previous screen.
        binding?.toolbar?.findViewById<ImageView>(R.id.toolbarActionNavigationButton)
            ?.setClickListener {
                hideKeyboardForFragment()
                findNavController().popBackStack()
            }

        val msisdn = args.msisdn
        val providerContext = requireContext()
        // The resend request leaves isMfa at false, so a successful resend also posts the number
        // to loginResult.
        val resendTanCallback = View.OnClickListener {
            viewModel.requestSmsTan(msisdn)
        }
        val resendTanIndicator = providerContext.getString(R.string.login_sms_tan_neues_etikett)

        // The resend label follows the number after a non-breaking space and is made clickable
        val messageText = SpannableStringBuilder(msisdn).append("\u00a0").append(resendTanIndicator)
        val span = "\u00a0"
        // Only the first non-breaking space is found. For example, with msisdn "0664" the space
        // sits at index 4, so startIndex is 5 and endIndex is 5 plus the label length, which
        // covers exactly the appended label.
        val startIndex = messageText.indexOf(span) + 1
        val endIndex = startIndex + resendTanIndicator.length
        val flags = SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        messageText.setSpan(StyleSpan(Typeface.NORMAL), startIndex, endIndex, flags)
        messageText.setSpan(ForwardingClickableSpan(resendTanCallback), startIndex, endIndex, flags)
        // Without LinkMovementMethod, the ForwardingClickableSpan would not receive taps.
        binding?.message?.movementMethod = LinkMovementMethod.getInstance()
        binding?.message?.text = messageText
        // The keyboard's Done action and the confirm button both go through submitTan, so both
        // paths hide the banner and the keyboard the same way.
        binding?.tanInput?.setImeAction(EditorInfo.IME_ACTION_DONE) {
            submitTan()
        }
        binding?.confirmButton?.setClickListener {
            submitTan()
        }

        binding?.tanInput?.requestFocus()
        binding?.tanInput?.showKeyboard()


        // Starts hidden. An error or a finished request state makes it visible later.
        binding?.let { it.notification.gone() }

        viewModel.trackPage("LOGIN_SMSTAN_ENTER_TAN")
        viewModel.trackScreen(
            ScreenTrackingModel(
                "login with phone number",
                "service page",
            )
        )
        viewModel.trackDefaults(
            DefaultAnalyticsParams(
                GA4ContentCategory.SERVICE,
                GA4PageCategory.PRIVATE,
                GA4PageProductCategory.SERVICE,
                GA4PageProductSubcategory.SERVICE,
                GA4PageType.SERVICE_PAGE,
                serviceApplication = "login"
            )
        )
    }

    /**
     * Hides the banner and the keyboard, then sends the typed TAN, or an empty string when the
     * view or its text is null. The optional MFA exception from the arguments goes along with it.
     * While the request runs, the loading state disables the confirm button.
     */
    fun submitTan() {
        binding?.let { it.notification.gone() }
        hideKeyboardForFragment()
        val sms = binding?.tanInput?.text?.toString() ?: ""
        viewModel.loginWithTan(sms, args.mfaException)
    }


}
