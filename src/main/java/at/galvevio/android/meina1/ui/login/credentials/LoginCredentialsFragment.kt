/*
 * Collects a username and password, fills the username from the credential store or an intent
 * extra, and sends both to the view model either to log in or only to check credentials. The view
 * model answers through LiveData: errors show in the notification box, an SMS-TAN challenge opens
 * a sheet, and login results go through processLoginResult. That method may offer biometric
 * enrollment through a dialog and a BiometricPrompt before the result goes back through
 * handleLoginResult. loginMode and activateBiometricMore are set while the view is built and read
 * by every later step, and binding is only usable between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.login.credentials

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.ui.login.LoginMode
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.BiometricState
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.KeyboardPaddingListener
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.ResourceConfig
import at.galvevio.android.meina1.util.createDefaultSheet
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.setImeAction
import at.galvevio.android.meina1.util.show
import binder.bindClick
import app.ui.click.ViewClickBinder
import app.ui.binding.FragmentBinding
import java.util.concurrent.Executor
import javax.crypto.Cipher
import kotlinx.coroutines.launch
import logging.logAppErrorAndPrintStack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import binder.trackLifecycleEvent

class LoginCredentialsFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, which is why every view access below goes
     * through a safe call.
     */
    @JvmField
    var binding: FragmentBinding? = null

    /**
     * Set in onCreateView from the intent extra, or to an empty string if the extra is missing;
     * reading it earlier throws.
     */
    private lateinit var loginUsername: String

    /**
     * Stored username read in onCreateView; it wins over loginUsername when the field is filled.
     * processLoginResult reads the store again rather than using this field.
     */
    private var savedUsername: String? = null

    /**
     * True only when the activity intent carries the biometric-more flag; it swaps image, title
     * and button text and is passed to every handleLoginResult call.
     */
    internal var activateBiometricMore = false

    val viewModel: LoginCredentialsViewModel by viewModel()

    private val args: LoginCredentialsArgs by navArgs()

    val remoteConfig: MeinA1RemoteConfig by inject()

    /**
     * Starts as NONE and in this code is only ever set to ACTIVATE_BIOMETRIC__MORE. It decides
     * between checkCredentials and login, and which biometric branch processLoginResult takes.
     */
    internal var loginMode = LoginMode.NONE

    private var keyboardPaddingListener: KeyboardPaddingListener? = null

    /**
     * Kept on the fragment instance, so a second onCreateView on the same instance (view recreated
     * from the back stack) does not replay args.mfaLoginResult.
     */
    private var mfaLoginResultHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyboard Padding Listener
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        // The listener is only created when the content frame has a child; otherwise it stays null
        // and onDestroy has nothing to remove.
        if (contentView != null && activity != null) {
            val decorView = requireActivity().window.decorView
            keyboardPaddingListener = KeyboardPaddingListener(decorView, contentView)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardPaddingListener)
        }
    }

    override fun onDestroy() {
        // Removed in onDestroy to pair with registration in onCreate, so the listener outlives
        // view recreation but not the fragment.
        keyboardPaddingListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardPaddingListener = null
        super.onDestroy()
    }

    override fun onCreateView(incoming: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Login Credentials UI Root View
        val view = incoming.inflate(R.layout.fragment_login_credentials, container, false)
        // Init Binding
        binding = FragmentBinding.bind(view)

        // Process Login Intent
        loginUsername = activity?.intent?.getStringExtra("LOGIN_USERNAME_ARG") ?: ""
        // Handle Saved Username
        savedUsername = CredentialStore.getUsername(context)
        // Compared with true because a null activity or intent makes the chain yield null rather
        // than false.
        if (activity?.intent?.getBooleanExtra("LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG", false) == true) {
            loginMode = LoginMode.ACTIVATE_BIOMETRIC__MORE
            activateBiometricMore = true
        }


        // FLAG_SECURE on the activity window keeps this screen out of screenshots; onDestroyView
        // decides whether it is cleared again.
        if (remoteConfig.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Show Toolbar Logo
        binding?.toolbar?.findViewById<ImageView>(R.id.logo)?.show()
        // Treat Activate Biometrics
        if (activateBiometricMore) {
            binding?.imageView?.setImageResource(R.drawable.ic_bio_lock)
            binding?.titleText?.setText(R.string.login_headline_biometric_more)
        }
        // Hide Notification Message Box
        binding?.notificationView?.gone()
        // The stored username takes precedence: with no stored name and the extra "user1", the
        // field shows "user1"; with both set, the stored name is shown.
        if (savedUsername.isNotNullOrEmpty()) {
            binding?.usernameView?.setText(savedUsername)
        } else if (loginUsername.isNotNullOrEmpty()) {
            binding?.usernameView?.setText(loginUsername)
        }
        // Handle MFA Login Result
        if (args.mfaLoginResult != null && savedInstanceState == null && !mfaLoginResultHandled) {
            mfaLoginResultHandled = true
            processLoginResult(args.mfaLoginResult)
        }
        binding?.usernameLayout?.setEndIconOnClickListener { binding?.usernameView?.setText("") }
        binding?.passwordEdit?.let { it.setCustomSelectionActionModeCallback(SelectionActionModeCallback(it)) }
        binding?.usernameView?.let { it.setCustomSelectionActionModeCallback(SelectionActionModeCallback(it)) }
        // Trial mode shows a tip in the notification box that hides itself when tapped.
        if (loginMode == LoginMode.TRIAL) {
            binding?.notificationView?.show()
            binding?.notificationView?.setTitle(null)
            binding?.notificationView?.setText(getString(R.string.login_info_no_credentials))
            binding?.notificationView?.setIcon(getFragmentDrawable(R.drawable.ic_driver_lisence))
            binding?.notificationView?.applyStyle(NotificationType.TIP)
            binding?.notificationView?.bindClick { binding?.notificationView?.gone() }
        }
        // Handle Keyboard Action
        binding?.passwordEdit?.setImeAction(EditorInfo.IME_ACTION_DONE) { performLogin() }

        binding?.secondaryButton?.bindClick { performLogin() }

        if (activateBiometricMore) {
            binding?.secondaryButton?.setText(R.string.login_button_login_biometric_more)
        }

        // loginButton is bound to RecoverPasswordClickListener with this fragment, not to
        // performLogin.
        binding?.loginButton?.let { ViewClickBinder.bindClick(it, RecoverPasswordClickListener(this)) }

        // TRACKING
        viewModel.trackPage("LOGIN_CREDENTIALS")
        viewModel.trackScreen(ScreenTrackingModel("login credentials", "service page"))
        viewModel.trackDefaults(DefaultAnalyticsParams(contentCategory = GA4ContentCategory.SERVICE, pageCategory = GA4PageCategory.PRIVATE, pageProductCategory = GA4PageProductCategory.SERVICE, pageProductSubcategory = GA4PageProductSubcategory.SERVICE, pageType = GA4PageType.SERVICE_PAGE, serviceApplication = "login"))

        return binding?.root
    }

    override fun onDestroyView() {
        // If prevent_screenshots_everywhere is true, FLAG_SECURE stays on the window after this
        // view is gone.
        if (!remoteConfig.getBoolean("prevent_screenshots_everywhere")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        // Cleared after super so no views are held afterwards; later callbacks then do nothing
        // through the safe calls.
        binding = null
    }

    override fun onPause() {
        trackLifecycleEvent(2)
        super.onPause()
    }

    override fun onResume() {
        trackLifecycleEvent(3)
        super.onResume()
    }

    override fun onStart() {
        trackLifecycleEvent(0)
        super.onStart()
    }

    override fun onStop() {
        trackLifecycleEvent(1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered at once when the coroutine starts. The coroutine then
        // suspends in repeatOnLifecycle until the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // Observe Error Message
            viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
                val text = message.resolve(requireContext())
                binding?.notificationView?.show()
                binding?.notificationView?.setTitle(null)
                binding?.notificationView?.setText(text)
                binding?.notificationView?.setIcon(getFragmentDrawable(R.drawable.ic_warning))
                binding?.notificationView?.applyStyle(NotificationType.WARNING)
                binding?.notificationView?.bindClick(null)
            }
            // Observe MFA Result
            viewModel.mfaException.observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    // Only an SMS-TAN requirement navigates; any other registration is ignored but
                    // still cleared below.
                    when (val registration = result.registration) {
                        is MFARegistration.SMSTANRequired -> {
                            val action = LoginCredentialsFragmentDirections.actionToSmsTan(
                                msisdn = registration.msisdn,
                                mfaException = result
                            )
                            findNavController().navigate(
                                action,
                                createDefaultSheet()
                            )
                        }
                        else -> {}
                    }
                    // Reset so the same exception is not sent again to a new observer, for example
                    // on return from the SMS-TAN sheet. The null check above skips that reset
                    // value.
                    viewModel.mfaException.value = null
                }
            }
            // Observe Login Result/Confirmation
            viewModel.loginResult.observe(viewLifecycleOwner) { result -> processLoginResult(result) }
            // A biometric login result goes straight to the prompt, titled by whether credentials
            // are already stored.
            viewModel.biometricLoginResult.observe(viewLifecycleOwner) { result ->
                val hasStoredCredentials = CredentialStore.hasStoredCredentials(requireContext())
                showBiometricPrompt(result, hasStoredCredentials)
            }
            // Collect the loading state while resumed
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collection stops when the view drops below RESUMED and restarts on resume; each
                // emission shows or hides the loading overlay.
                viewModel.loadingState.collect { isLoading ->
                    if (isLoading) {
                        binding?.loginLayout?.root?.show()
                    } else {
                        binding?.loginLayout?.root?.gone()
                    }
                }
            }
        }
    }

    private fun performLogin() {
        // The spinner position is saved under ENVIRONMENT and loaded into ResourceConfig before
        // any login call; with no spinner, 1 is used for both.
        context?.getSharedPreferences("MyPref", Context.MODE_PRIVATE)?.edit()
            ?.putInt("ENVIRONMENT", binding?.spinner?.selectedItemPosition ?: 1)
            ?.apply()
        ResourceConfig.loadConfig(context, binding?.spinner?.selectedItemPosition ?: 1)

        binding?.notificationView?.gone()
        hideKeyboardForFragment()
        // A missing binding or empty field gives an empty string, which is passed on unchecked.
        val username = binding?.usernameView?.text?.toString() ?: ""
        val password = binding?.passwordEdit?.text?.toString() ?: ""
        // Handle Activate Biometric
        if (loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE) {
            viewModel.checkCredentials(username, password)
        } else {
            viewModel.login(username, password)
        }
    }

    /**
     * Builds a prompt on the main executor whose callback receives loginResult, so that result can
     * be handed on after authentication; exists only changes the title.
     */
    private fun showBiometricPrompt(loginResult: LoginResult?, exists: Boolean) {
        val executor: Executor = ContextCompat.getMainExecutor(requireContext())
        val callback = BiometricPrompt(this, executor, BiometricAuthCallback(this, loginResult))
        val title = if (exists) getString(R.string.biometric_prompt_title_activate_login) else getString(R.string.biometric_prompt_title_activate_l1)
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(title)
            setSubtitle(getString(R.string.biometric_prompt_subtitle_activate))
            setNegativeButtonText(getString(R.string.company_name_md))
        }.build()
        try {
            // Any exception from the crypto authentication wipes stored credentials, is logged,
            // and opens an error dialog. When that dialog closes, the result goes to the view
            // model unless the mode is ACTIVATE_BIOMETRIC__MORE.
            CredentialStore.authenticateWithCrypto(Cipher.ENCRYPT_MODE, promptInfo, callback, context)
        } catch (exception: Exception) {
            CredentialStore.clearCredentials(context)
            exception.logAppErrorAndPrintStack()

            AlertDialog.Builder(requireContext())
                .setTitle(R.string.biometric_prompt_title_failed_activate)
                .setMessage(R.string.biometric_prompt_text_error_activate)
                .setPositiveButton(R.string.i_understand) { _, _ -> }
                .setOnDismissListener {
                    if (loginMode != LoginMode.ACTIVATE_BIOMETRIC__MORE) viewModel.handleLoginResult(loginResult, false, activateBiometricMore)
                }
                .show()
        }
    }

    /**
     * Decides whether a result goes straight to the view model or first through biometric
     * enrollment. Example: success, biometrics AVAILABLE, mode NONE, stored username "a", field
     * "b" leads to the retry dialog. The same case with field "a" goes straight to
     * handleLoginResult.
     */
    private fun processLoginResult(loginResult: LoginResult?) {
        val username = binding?.usernameView?.text?.toString() ?: ""
        val password = binding?.passwordEdit?.text?.toString() ?: ""
        val savedUsername = CredentialStore.getUsername(context)
        val biometricState = context?.let { CredentialStore.getBiometricState(it) }
        // A null context leaves biometricState null, so biometricEnabled is false.
        val biometricEnabled = biometricState == BiometricState.AVAILABLE
        val exists = CredentialStore.hasStoredCredentials(context)
        if (loginResult != null && loginResult.isLoginSuccess && biometricEnabled && (loginMode == LoginMode.NONE || loginMode == LoginMode.TRIAL)) {
            if (!exists || savedUsername != username) {
                val title: String
                val message: String
                val button: String
                // With stored credentials the retry wording is used, otherwise the first-time
                // wording.
                if (exists) {
                    title = getString(R.string.biometric_dialog_title_retry)
                    message = getString(R.string.biometric_dialog_text_retry)
                    button = getString(R.string.biometric_dialog_button_retry)
                } else {
                    title = getString(R.string.biometric_dialog_title)
                    message = getString(R.string.biometric_dialog_text)
                    button = getString(R.string.biometric_dialog_button)
                }
                // Accepted, the fingerprint prompt hands the result on once it is answered;
                // declined (or dismissed), the dismiss listener hands it on.
                var promptShown = false
                // Cancel, back, or a tap outside all close the dialog with promptShown still
                // false, so the result is handed on.
                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(R.drawable.ic_bio_lock)
                    .setPositiveButton(button) { _, _ ->
                        promptShown = true
                        showBiometricPrompt(loginResult, exists)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setOnDismissListener {
                        if (!promptShown) viewModel.handleLoginResult(loginResult, false, activateBiometricMore)
                    }
                    .show()
                // The call at the end must not run a second time.
                return
            }
        } else if (loginResult != null && loginResult.isLoginSuccess && biometricEnabled && loginMode == LoginMode.ACTIVATE_BIOMETRIC__LOGIN) {
            // Perform Biometric Login
            showBiometricPrompt(loginResult, exists)
            // Returns so the result is not handed on here as well as through the prompt path.
            return
        }
        // Hand the result on to the view model
        viewModel.handleLoginResult(loginResult, false, activateBiometricMore)
    }

    companion object {
        private val TAG: String = LoginCredentialsFragment::class.java.simpleName
    }
}
