/*
 * Runs the username and password login screen; what it shows depends on a LoginMode read from the
 * arguments. onCreate reads the arguments and attaches a keyboard layout listener. onCreateView
 * inflates the binding and registers a connectivity receiver. onActivityCreated then connects the
 * screen to a shared LoginViewModel and sets up the views and biometric login for the mode. After
 * a successful login, the loginResult observer may offer a biometric enrolment dialog or prompt
 * before passing the result to handleLoginResult. The binding exists only until onDestroyView,
 * where the receiver is unregistered.
 */
package at.galvevio.android.meina1.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.e0_2
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4DefaultParameters
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4Screen
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.DialogClickListener
import at.galvevio.android.meina1.ui.core.CoreClickAction
import at.galvevio.android.meina1.ui.core.MobileToFixedCallback
import at.galvevio.android.meina1.ui.core.PrivacyItemListener
import at.galvevio.android.meina1.ui.options.PdfDownloadListener
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.BiometricLoginHelper
import at.galvevio.android.meina1.util.BiometricLoginUtil.BiometricState
import at.galvevio.android.meina1.util.ConnectivityChecker
import at.galvevio.android.meina1.util.EnvironmentPrefs
import at.galvevio.android.meina1.util.KeyboardLayoutListener
import at.galvevio.android.meina1.util.RemoteConfig
import at.galvevio.android.meina1.util.ViewUtils
import biometric.BiometricPromptInfoBuilder
import com.bumptech.glide.f_2
import databinding.LoginCredentialsBinding
import helpers.ViewHelpers
import java.util.Objects
import javax.crypto.Cipher
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LoginCredentialsFragment : Fragment() {

            /**
             * Non-null only between onCreateView and onDestroyView; every binding!! here, in
             * showError and in handleConnectivityCheck relies on being called inside that window.
             */
            var binding: LoginCredentialsBinding?        = null
    /**
     * Comes from SAVED_USERNAME_ARG; used as the first prefill choice outside trial and reversed
     * flows.
     */
    private var savedUsername: String?                   = null
    /**
     * Comes from A1_NET_USER_ARG; preferred for prefill in trial and reversed flows, and otherwise
     * used only when savedUsername is empty.
     */
    private var a1NetUser: String?                       = null
            /**
             * Set once in onCreate, with NONE when the argument is missing; nearly every branch in
             * setup, login result handling and submit reads it.
             */
            var loginMode        = LoginMode.NONE        ; private set
    private var showBack                                 = false
    /**
     * Assigned in onActivityCreated only when the host is an AppCompatActivity; while it is null,
     * every viewModel?. call here does nothing.
     */
    private var viewModel: LoginViewModel?               = null
    /**
     * Compared with the typed password in the enrolment condition, and only when it is non-empty.
     */
    private var storedPassword: String?                  = null
    /**
     * Set when the stored biometric key fails to initialise a cipher. It forces the enrolment
     * dialog after the next successful login, and it makes showBiometricDialog clear stored
     * biometric data first.
     */
    private var biometricKeyInvalid                      = false
    /**
     * Holds the isCheckSim flag of the latest submitCredentials call, so the loginResult observer
     * can forward it to handleLoginResult.
     */
    private var reauthRequested                          = false
    /**
     * Remote flags read here: prevent_screenshots when the view is created and
     * prevent_screenshots_everywhere when it is destroyed.
     */
    private val securitySettings: RemoteConfig            by inject()
    /**
     * Internal so the top-level handleConnectivityCheck can query it.
     */
    internal val connectivityChecker : ConnectivityChecker by inject()
    /**
     * Kept together with keyboardDecorView so that onDestroy removes the same listener instance
     * from the same view tree observer it was added to.
     */
    private var keyboardLayoutListener: KeyboardLayoutListener? = null
    private var keyboardDecorView: View?                        = null

    // Re-checks the connection whenever the connectivity state changes
    private val connectivityReceiver = object : BroadcastReceiver() {
        // Each broadcast starts a coroutine in the fragment's lifecycleScope, because
        // handleConnectivityCheck is a suspend function.
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch { handleConnectivityCheck(this@LoginCredentialsFragment) }
        }
    }

    companion object {
        private val TAG: String = LoginCredentialsFragment::class.java.simpleName

        @JvmStatic
        fun showError(fragment: LoginCredentialsFragment, message: String) {
            ViewUtils.show(fragment.binding!!.loginCredentialsError)
            fragment.binding!!.loginCredentialsError.setTitle(null)
            fragment.binding!!.loginCredentialsError.setText(message)
            fragment.binding!!.loginCredentialsError.setIcon(ViewUtils.getDrawable(fragment, 2131231130))
            fragment.binding!!.loginCredentialsError.applyStyle(NotificationType.WARNING)
            ViewHelpers.setClickListener(null, fragment.binding!!.loginCredentialsError)
        }
    }

    /**
     * Runs after onCreate has set loginMode and onCreateView has created the binding, and both are
     * required here. Order of work: view model observers, header for the mode, username prefill,
     * listeners, biometric button, then analytics.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        run {
            // Without an AppCompatActivity host the block is left early: no view model and no
            // observers. The view setup below still runs.
            val hostActivity = activity as? AppCompatActivity ?: return@run

            viewModel = (a_2.a(hostActivity, LoginViewModel::class.java) as LoginViewModel).also {
                // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView, when
                // binding becomes null. The two error streams both go through showError.
                it.generalError.observe(viewLifecycleOwner) { result ->
                    showError(this, result.getMessage(requireContext()))
                }
                it.loginError.observe(viewLifecycleOwner) { result ->
                    showError(this, result.getMessage(requireContext()))
                }
                // Decides what follows a login: an enrolment dialog, a direct biometric prompt, or
                // handing the result to the view model.
                it.loginResult.observe(viewLifecycleOwner) { afterLoginResult ->
                    val mPass         = binding!!.loginCredentialsUsernameField.text.toString()
                    val password      = binding!!.loginCredentialsPasswordField.text.toString()
                    val storedUser    = BiometricLoginHelper.getUsername(context)
                    // Biometric support counts only with an attached context and an AVAILABLE
                    // biometric state.
                    val hasBioSupport = context != null &&
                        BiometricLoginHelper.biometricState(requireContext()) == BiometricState.AVAILABLE
                    val biometric     = BiometricLoginHelper.isEnabled(context)

                    when {
                        // Offers enrolment after a successful login in NONE, TRIAL or reversed
                        // modes when stored biometric data looks out of date. That means the key
                        // is invalid, biometrics are not enabled, the stored username differs, or
                        // a non-empty stored password differs. Example: biometrics are enabled for
                        // "anna" and the user logs in as "ben"; storedUser != mPass, so the dialog
                        // appears.
                        afterLoginResult?.isLoginSuccess == true && hasBioSupport && (
                            (loginMode == LoginMode.NONE  ||
                             loginMode == LoginMode.TRIAL ||
                             isReversedLoginFlow       ) && (
                                biometricKeyInvalid                                                ||
                                biometric.not()                                                    ||
                                storedUser != mPass                                                ||
                                (ViewUtils.isNotNullOrEmpty(storedPassword) && storedPassword != password))) -> {

                            val title: String
                            val content: String
                            val okLabel: String

                            // Chooses between two sets of title, message and button text,
                            // depending on whether biometric login is already enabled.
                            if (biometric) {
                                title    = getString(2131887152)
                                content  = getString(2131887150)
                                okLabel  = getString(2131887151)
                            }
                            else {
                                title    = getString(2131887149)
                                content  = getString(2131887147)
                                okLabel  = getString(2131887148)
                            }

                            AlertDialog.Builder(requireContext()).let {
                                it.setTitle(title)
                                it.setMessage(content)

                                it.setIcon(2131231020)

                                // The positive button carries the login result and the enabled
                                // flag. Cancelling the dialog also receives the result, through
                                // ButtonClickAction.
                                it.setPositiveButton(
                                    okLabel,
                                    ErrorDialogListener(this, afterLoginResult, biometric)
                                )

                                it.setNegativeButton(
                                    2131886627,
                                    DialogClickListener(1)
                                )

                                it.setOnCancelListener(ButtonClickAction(this, afterLoginResult))

                                it.show()
                            }

                            // Records the dialog as displayed, using the view model's tracker,
                            // after show() is called.
                            viewModel?.let { vm ->
                                vm.tracker.trackDisplay("LOGINDATA__DISPLAY__BIOMETRICAL_ACTIVATE", null, null, null)
                            }
                            // Skips handleLoginResult below; the dialog's listeners hold the
                            // result from here on.
                            return@observe
                        }

                        // In ACTIVATE_BIOMETRIC__LOGIN mode, a successful login goes straight to
                        // the biometric prompt without the confirmation dialog.
                        afterLoginResult?.isLoginSuccess == true && hasBioSupport &&
                        loginMode == LoginMode.ACTIVATE_BIOMETRIC__LOGIN -> {

                            showBiometricDialog(
                                afterLoginResult,
                                biometric
                            )
                            return@observe
                        }
                    }

                    // Reached by failed logins, null results and successes that need no biometric
                    // step. The false argument is fixed here.
                    viewModel?.handleLoginResult(
                        afterLoginResult,
                        false,
                        reauthRequested)
                }
                // Always passes false for biometricEnabled, so the prompt uses the not-yet-enabled
                // title.
                it.activateBiometricResult.observe(viewLifecycleOwner) { afterLoginResult ->
                    showBiometricDialog(afterLoginResult, false)
                }
            }
        }

        // The back control stays visible only when SHOW_BACK_ARG was true.
        if (showBack == false) {
            ViewUtils.hide(binding!!.toolbar.findViewById<View>(R.id.back))
        }

        // Activation modes replace the image, title and subtitle. The two start-biometric modes
        // only show the subtitle, and every other mode hides it.
        when (loginMode) {
            LoginMode.ACTIVATE_BIOMETRIC__LOGIN,
            LoginMode.ACTIVATE_BIOMETRIC__MORE   -> {
                binding!!.loginCredentialsImage.setImageResource(2131231020)
                binding!!.loginCredentialsTitle.setText(2131886340)
                binding!!.loginCredentialsSubTitle.setText(2131886337)
            }
            LoginMode.START_BIOMETRIC,
            LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC -> ViewUtils.show(binding!!.loginCredentialsSubTitle)
            else                                           -> ViewUtils.hide(binding!!.loginCredentialsSubTitle)
        }

        // Hides the banner first; the trial tip and the cipher failure below may show it again
        // with their own content.
        ViewUtils.hide(binding!!.loginCredentialsError)

        // Prefill priority. Example: savedUsername "x" and a1NetUser "y" give "x" in NONE mode,
        // but "y" in TRIAL or a reversed mode. If only a1NetUser is set, it is used in any mode.
        if (
            (loginMode == LoginMode.TRIAL || isReversedLoginFlow) &&
            ViewUtils.isNotNullOrEmpty(a1NetUser)
        ) {
            binding!!.loginCredentialsUsernameField.setText(a1NetUser)
        }
        else if (ViewUtils.isNotNullOrEmpty(savedUsername)) {
            binding!!.loginCredentialsUsernameField.setText(savedUsername)
        }
        else if (ViewUtils.isNotNullOrEmpty(a1NetUser)) {
            binding!!.loginCredentialsUsernameField.setText(a1NetUser)
        }

        binding!!.loginCredentialsUsernameLayout.setEndIconOnClickListener(LoginClickListener(this, 0))
        // Both fields get their own ActiveOptionsAdapter as the text selection action mode
        // callback.
        binding!!.loginCredentialsPasswordField.let { it.customSelectionActionModeCallback = ActiveOptionsAdapter(it) }
        binding!!.loginCredentialsUsernameField.let { it.customSelectionActionModeCallback = ActiveOptionsAdapter(it) }

        // Only trial mode shows a tip-styled banner, and only it gets a click handler; a later
        // showError replaces both.
        if (loginMode == LoginMode.TRIAL) {
            ViewUtils.show(binding!!.loginCredentialsError)
            binding!!.loginCredentialsError.setTitle(null)
            binding!!.loginCredentialsError.setText(getString(2131887190))
            binding!!.loginCredentialsError.setIcon(ViewUtils.getDrawable(this, 2131231072))
            binding!!.loginCredentialsError.applyStyle(NotificationType.TIP)
            ViewHelpers.setClickListener(GA4EventLogger(this), binding!!.loginCredentialsError)
        }

        // The password field's keyboard action submits like the send button's path, but always
        // with isCheckSim false.
        ViewUtils.setOnImeActionListener(binding!!.loginCredentialsPasswordField, 6) { submitCredentials(false) }

        ViewHelpers.setClickListener(LoginContractListener(this), binding!!.loginCredentialsSendButton)

        // The activation modes relabel the send button; its click listener stays the same.
        if (loginMode == LoginMode.ACTIVATE_BIOMETRIC__LOGIN ||
            loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE) {

            binding!!.loginCredentialsSendButton.setText(2131886626)
        }

        ViewHelpers.setClickListener(ExpandCollapseListener(this, 0), binding!!.loginCredentialsSecondaryButton)

        // Trial and reversed flows swap the register link for a register button with a different
        // handler; other modes keep the link.
        if (loginMode == LoginMode.TRIAL || isReversedLoginFlow) {
            ViewUtils.hide(binding!!.loginCredentialsRegisterLink)
            ViewUtils.show(binding!!.loginCredentialsRegisterButton)
            ViewHelpers.setClickListener(CoreClickAction(this, 1), binding!!.loginCredentialsRegisterButton)
        }
        else {
            ViewHelpers.setClickListener(MobileToFixedCallback(this, 1), binding!!.loginCredentialsRegisterLink)
        }

        // NONE and REVERSED_LOGIN_FLOW__NUMBER_RECOGNIZED share the link text but use different
        // click listeners. TRIAL uses its own text, and all other modes hide the link.
        when (loginMode) {
            LoginMode.NONE -> {
                binding!!.loginWithMobileLink.setText(getString(2131887193))
                ViewUtils.show(binding!!.loginWithMobileLink)
                ViewHelpers.setClickListener(MobileLoginLinkListener(this), binding!!.loginWithMobileLink)
            }
            LoginMode.TRIAL -> {
                binding!!.loginWithMobileLink.setText(getString(2131887194))
                ViewUtils.show(binding!!.loginWithMobileLink)
                ViewHelpers.setClickListener(ExpandableOptionsAdapter(this, 0), binding!!.loginWithMobileLink)
            }
            LoginMode.REVERSED_LOGIN_FLOW__NUMBER_RECOGNIZED -> {
                binding!!.loginWithMobileLink.setText(getString(2131887193))
                ViewUtils.show(binding!!.loginWithMobileLink)
                ViewHelpers.setClickListener(PrivacyItemListener(this, 1), binding!!.loginWithMobileLink)
            }
            else -> { ViewUtils.hide(binding!!.loginWithMobileLink) }
        }

        ViewHelpers.setClickListener(ShopRepository(this, 0), binding!!.toolbarIcon)

        // Wrapped in run so that a cipher failure can return@run, skipping the rest of the
        // biometric setup while the analytics below still run.
        run {
            // Taken when biometric login is not offered directly: no context, biometrics not
            // available or not enabled, or an activation, trial or reversed mode. Inside it, only
            // REVERSED_LOGIN_FLOW__START_BIOMETRIC sets the button up again.
            if (context == null ||
                BiometricLoginHelper.biometricState(requireContext()) != BiometricState.AVAILABLE ||
                BiometricLoginHelper.isEnabled(context).not()                                     ||
                loginMode == LoginMode.ACTIVATE_BIOMETRIC__LOGIN                                  ||
                loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE                                   ||
                loginMode == LoginMode.TRIAL                                                      ||
                isReversedLoginFlow) {

                // Hidden by default; the reversed start-biometric path below shows it again once
                // the key check passes.
                ViewUtils.hide(binding!!.loginCredentialsBiometricButton)

                if (loginMode == LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC) {
                    try {
                        // Initialising an encrypting cipher with the stored key checks that the
                        // key can still be used. Any exception shows the warning, sets
                        // biometricKeyInvalid and clears the stored biometric data.
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, BiometricLoginHelper.cipher())
                    } catch (e: Exception) {
                        ViewUtils.show(binding!!.loginCredentialsError)
                        binding!!.loginCredentialsError.setTitle(getString(2131887143))
                        binding!!.loginCredentialsError.setText(getString(2131887142))
                        binding!!.loginCredentialsError.setIcon(ViewUtils.getDrawable(this, 2131231020))
                        binding!!.loginCredentialsError.applyStyle(NotificationType.WARNING)
                        ViewHelpers.setClickListener(null, binding!!.loginCredentialsError)
                        biometricKeyInvalid = true
                        BiometricLoginHelper.clear(context)
                        return@run
                    }

                    // The username saved with biometric data becomes the prompt subtitle. It also
                    // goes to the success callback and to the click listener.
                    val biometricUsername = BiometricLoginHelper.getUsername(context)
                    val autherticationCallback = PdfDownloadListener(
                        this,
                        ContextCompat.getMainExecutor(requireContext()),
                        PdfDownloadCallback(this, biometricUsername)
                    )
                    val promptInfo = BiometricPromptInfoBuilder().let {
                        it.title           = getString(2131887144)
                        it.subtitle        = biometricUsername
                        it.negativeBtnText = getString(2131886551)
                        it.build()
                    }

                    // Shown and wired so the user can open the prompt again after dismissing it.
                    ViewUtils.show(binding!!.loginCredentialsBiometricButton)

                    ViewHelpers.setClickListener(
                        BiometricLoginClickListener(this, promptInfo, autherticationCallback, biometricUsername),
                        binding!!.loginCredentialsBiometricButton
                    )

                    // Opens the prompt at once in the start modes; other modes wait for a tap on
                    // the button.
                    if (loginMode == LoginMode.START_BIOMETRIC ||
                        loginMode == LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC) {

                        authenticateBiometric(
                            promptInfo,
                            autherticationCallback,
                            biometricUsername)
                    }
                }
            }
            else {
                // Reached when biometrics are available and enabled and the mode is not
                // activation, trial or reversed. It runs the same key check and button setup as
                // above.
                try {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, BiometricLoginHelper.cipher())
                } catch (e: Exception) {
                    ViewUtils.show(binding!!.loginCredentialsError)
                    binding!!.loginCredentialsError.setTitle(getString(2131887143))
                    binding!!.loginCredentialsError.setText(getString(2131887142))
                    binding!!.loginCredentialsError.setIcon(ViewUtils.getDrawable(this, 2131231020))
                    binding!!.loginCredentialsError.applyStyle(NotificationType.WARNING)
                    ViewHelpers.setClickListener(null, binding!!.loginCredentialsError)
                    biometricKeyInvalid = true
                    BiometricLoginHelper.clear(context)
                    return@run
                }

                val biometricUsername = BiometricLoginHelper.getUsername(context)
                val autherticationCallback = PdfDownloadListener(
                    this,
                    ContextCompat.getMainExecutor(requireContext()),
                    PdfDownloadCallback(this, biometricUsername)
                )
                val promptInfo = BiometricPromptInfoBuilder().let {
                    it.title           = getString(2131887144)
                    it.subtitle        = biometricUsername
                    it.negativeBtnText = getString(2131886551)
                    it.build()
                }

                ViewUtils.show(binding!!.loginCredentialsBiometricButton)

                ViewHelpers.setClickListener(
                    BiometricLoginClickListener(this, promptInfo, autherticationCallback, biometricUsername),
                    binding!!.loginCredentialsBiometricButton
                )

                // Here only START_BIOMETRIC can match, so that mode opens the prompt without a
                // tap.
                if (loginMode == LoginMode.START_BIOMETRIC ||
                    loginMode == LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC) {

                    authenticateBiometric(
                        promptInfo,
                        autherticationCallback,
                        biometricUsername)
                }
            }
        }

        // Screen reporting happens after all view setup, whether or not the biometric block
        // returned early.
        viewModel?.setCurrentScreen("LOGIN_CREDENTIALS")

        // Reversed flows report a screen name for each recognition mode, with a generic name as
        // the fallback; all other modes report one credentials screen.
        if (isReversedLoginFlow) {
            when (loginMode) {
                LoginMode.REVERSED_LOGIN_FLOW__NUMBER_RECOGNIZED -> {
                    viewModel?.trackScreen("autologin_new_credentials_mobile")
                    viewModel?.logScreenView(GA4Screen(
                        "autologin credentials mobile",
                        "service page"))
                }
                LoginMode.REVERSED_LOGIN_FLOW__WIFI_RECOGNIZED -> {
                    viewModel?.trackScreen("autologin_new_credentials_wifi")
                    viewModel?.logScreenView(GA4Screen(
                        "autologin credentials wifi",
                        "service page"))
                }
                else -> {
                    viewModel?.trackScreen("autologin_new_credentials")
                    viewModel?.logScreenView(GA4Screen(
                        "autologin credentials",
                        "service page"))
                }
            }
        }
        else {
            viewModel?.logScreenView(GA4Screen(
                "login credentials",
                "service page"))
        }

        // Sets the default analytics parameters for the screen; all of them are fixed service and
        // login values, whatever the mode.
        viewModel?.setDefaultParameters(GA4DefaultParameters(
            category      = GA4ContentCategory.SERVICE,
            pageCategory  = GA4PageCategory.PRIVATE,
            productCategory   = GA4PageProductCategory.SERVICE,
            productSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType           = GA4PageType.SERVICE_PAGE,
            pageGroup          = "login"))
    }

    /**
     * Runs before any view exists. Missing arguments leave the usernames null, the mode NONE and
     * the back control hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedUsername = arguments?.getString("SAVED_USERNAME_ARG")
        a1NetUser     = arguments?.getString("A1_NET_USER_ARG")
        loginMode     = arguments?.let {
            // The nullable cast lets a missing or unreadable mode value fall back to NONE through
            // the elvis operator.
            ViewUtils.getSerializableCompat(it, "LOGIN_MODE_ARG", LoginMode::class.java) as LoginMode?
        } ?: LoginMode.NONE
        showBack      = arguments?.getBoolean("SHOW_BACK_ARG") ?: false

        // The keyboard listener is attached only when the activity's content view has a first
        // child. It watches the whole window's decor view and is removed in onDestroy, the
        // counterpart of onCreate.
        val container = activity?.findViewById<ViewGroup>(android.R.id.content)
        val content = container?.getChildAt(0)

        if (content != null && activity != null) {
            val decorView = requireActivity().window.decorView
            val layoutListener = KeyboardLayoutListener(decorView, content)
            keyboardLayoutListener = layoutListener
            keyboardDecorView = decorView
            decorView
                .viewTreeObserver
                .addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onCreateView(
        inflater:           LayoutInflater,
        container:          ViewGroup?,
        savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        // Registered on each view creation and unregistered in onDestroyView, so each view has
        // exactly one registration.
        activity?.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // FLAG_SECURE is set on the activity's window, not the fragment's view, so it affects the
        // whole screen while it stays set.
        if (securitySettings.isEnabled("prevent_screenshots")) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = LoginCredentialsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clears FLAG_SECURE on leaving the screen unless prevent_screenshots_everywhere keeps it
        // on. The flag is cleared even when prevent_screenshots had never set it.
        if (securitySettings.isEnabled("prevent_screenshots_everywhere").not()) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        activity?.unregisterReceiver(connectivityReceiver)

        super.onDestroyView()
        // Set to null after super.onDestroyView; from here on, any binding!! access would throw.
        binding = null
    }

    override fun onDestroy() {
        // Uses the stored instances; if onCreate attached nothing, both are null and this call
        // does nothing.
        keyboardDecorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardDecorView = null
        keyboardLayoutListener = null
        super.onDestroy()
    }

    override fun onStart() {
        // Each lifecycle callback reports to trackLifecycle with its own code: 0 start, 1 stop, 2
        // pause, 3 resume. The report happens before super is called.
        ViewHelpers.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewHelpers.trackLifecycle(this, 1)
        super.onStop()
    }

    override fun onPause() {
        ViewHelpers.trackLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewHelpers.trackLifecycle(this, 3)
        super.onResume()
        // Reversed flows ask the view model to resume the reversed login every time the screen
        // resumes, not only the first time.
        if (isReversedLoginFlow) {
            viewModel?.resumeReversedLogin()
        }
    }

    /**
     * True for exactly the five REVERSED_LOGIN_FLOW modes. Several setup, tracking and resume
     * branches depend on it.
     */
    val isReversedLoginFlow: Boolean get() {
        return when (loginMode) {
            LoginMode.REVERSED_LOGIN_FLOW__NUMBER_RECOGNIZED -> true
            LoginMode.REVERSED_LOGIN_FLOW__WIFI_RECOGNIZED -> true
            LoginMode.REVERSED_LOGIN_FLOW__OUTH_NOT_RECOGNIZED -> true
            LoginMode.REVERSED_LOGIN_FLOW__OUTH_NOT_ALLOWED -> true
            LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC -> true
            else -> false
        }
    }

    /**
     * On a biometric failure, clears the stored biometric data and hides the biometric button, so
     * the user must use the password. It then passes the exception to f_2.n and shows an error
     * dialog whose positive button uses an EmailTextWatcher.
     */
    fun showBiometricError(e: Exception) {
        BiometricLoginHelper.clear(context)
        ViewUtils.hide(binding!!.loginCredentialsBiometricButton)
        Objects.toString(e)
        f_2.n(e)
        AlertDialog.Builder(requireContext()).let {
            it.setTitle(2131887146)
            it.setMessage(2131887145)
            it.setPositiveButton(2131886636, EmailTextWatcher())
            it.show()
        }
    }

    fun submitCredentials(isCheckSim: Boolean) {
        // Saved before logging in, so the loginResult observer later forwards the same flag.
        reauthRequested = isCheckSim

        // Trial mode records the send button's text. Reversed flows record a button click plus an
        // action named after the recognition mode.
        if (loginMode == LoginMode.TRIAL) {
            viewModel?.trackTrialButtonClick(binding!!.loginCredentialsSendButton.text)
        }
        else if (isReversedLoginFlow) {
            viewModel?.trackButtonClick(binding!!.loginCredentialsSendButton.text.toString(), null, false)
            when (loginMode) {
                LoginMode.REVERSED_LOGIN_FLOW__NUMBER_RECOGNIZED ->
                    viewModel?.trackAction("autologin_new_credentials_mobile", "button_login")
                LoginMode.REVERSED_LOGIN_FLOW__WIFI_RECOGNIZED ->
                    viewModel?.trackAction("autologin_new_credentials_wifi", "button_login")
                else ->
                    viewModel?.trackAction("autologin_new_credentials", "button_login")
            }
        }

        // module env store
        val sharedPrefs: SharedPreferences? = context?.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        sharedPrefs?.edit()?.putInt("ENVIRONMENT", binding!!.environmentSpinner.selectedItemPosition)?.apply()
        EnvironmentPrefs.save(context, binding!!.environmentSpinner.selectedItemPosition)

        // Hides any banner left from an earlier attempt before a new login starts.
        ViewUtils.hide(binding!!.loginCredentialsError)
        ViewUtils.reset(this)

        // The two calls differ only in the second argument, which is true only in
        // ACTIVATE_BIOMETRIC__MORE mode.
        if (loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE) {
            viewModel?.login(
                binding!!.loginCredentialsUsernameField.text.toString(),
                true,
                binding!!.loginCredentialsPasswordField.text.toString(),
                isCheckSim)
        }
        else {
            viewModel?.login(
                binding!!.loginCredentialsUsernameField.text.toString(),
                false,
                binding!!.loginCredentialsPasswordField.text.toString(),
                isCheckSim)
        }
    }

    /**
     * Opens the biometric prompt in decrypt mode, with a callback built for the stored username. A
     * thrown exception goes to showBiometricError. The username field is filled afterwards even
     * when authentication threw, and only if the field is blank, so typed text is kept.
     */
    fun authenticateBiometric(
        promptInfo:           e0_2,
        callback:             PdfDownloadListener,
        biometricUsername_:   String?
    ) {
        try {
            BiometricLoginHelper.authenticate(
                Cipher.DECRYPT_MODE,
                promptInfo,
                callback,
                context)

        } catch (e: Exception) { showBiometricError(e) }

        if (binding!!.loginCredentialsUsernameField.text.toString().isBlank()) {
            binding!!.loginCredentialsUsernameField.setText(biometricUsername_)
        }
    }

    /**
     * Opens a prompt in encrypt mode to enrol biometrics after a login. BiometricResultCallback
     * receives the login result. The title depends on biometricEnabled: one text updates an
     * existing enrolment, the other creates a new one.
     */
    fun showBiometricDialog(
        afterLoginResult:        LoginResult?,
        biometricEnabled:        Boolean
    ) {
        val callback = PdfDownloadListener(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            BiometricResultCallback(this, afterLoginResult))

        val prompt = if (biometricEnabled) getString(2131887156) else
            getString(2131887155)

        val promptInfo = BiometricPromptInfoBuilder().let {
            it.title            = prompt
            it.subtitle         = getString(2131887154)
            it.negativeBtnText  = getString(2131886551)
            it.build()
        }
        try {
            // When the key check failed, stored biometric data is cleared before enrolling again;
            // any exception from either call shows the biometric error dialog.
            if (biometricKeyInvalid) BiometricLoginHelper.clear(context)

            BiometricLoginHelper.authenticate(
                Cipher.ENCRYPT_MODE,
                promptInfo,
                callback,
                context)

        } catch (e: Exception) {
            showBiometricError(e)
        }
    }
}
