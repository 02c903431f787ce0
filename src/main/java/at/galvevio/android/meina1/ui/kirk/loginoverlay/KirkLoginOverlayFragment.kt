/*
 * Asks for the password of the user named in the USERNAME_ARG argument and re-authenticates with
 * it. A tap on the button runs checkLogin, which only validates the credentials through
 * LoginController. On SUCCESS_AUTO_LOGIN it hands over to login, which logs out, performs the real
 * credential login and then either shows BiometricFragment or finishes the activity with the
 * password as its result. Failures from either step are turned into an inline message by
 * showLoginResultError. The loginFailed flag, set only when the real login fails, is shared with
 * onBackPressed, and remote config decides whether the window is protected against screenshots
 * while the overlay is shown.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import analytics2.AnalyticsHelper
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.BiometricState
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.show

import app.biometric.BiometricFragment
import common.ViewUtils
import databinding.KirkLoginOverlayBinding
import logging.ErrorLogger

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class KirkLoginOverlayFragment : BaseOverlayFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the coroutines below that use it with !!
     * run in viewLifecycleOwner.lifecycleScope, which is cancelled when the view is destroyed.
     */
    internal var binding: KirkLoginOverlayBinding? = null
    /**
     * Starts false and is only ever set to true, in the failure branch of login; nothing in this
     * class resets it.
     */
    private var loginFailed: Boolean = false
    /**
     * Resolved lazily by Koin on first use.
     */
    internal val loginController: LoginController by inject()

    override fun getTitle(context: Context?): String? = context?.getString(R.string.kirk_login_overlay_title)

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so the overlay stays open. That only happens
        // after login() has already run logout and the login then failed.
        if (loginFailed) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(R.string.kirk_login_overlay_logout_warning)
                setPositiveButton(R.string.close, LogoutAlertListener(this@KirkLoginOverlayFragment))
                show()
            }
            return true
        }
        // Without a failed login the back press is not consumed and is left to the default
        // handling.
        return false
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
        // flag is set; it is only applied when the remote config switch is on.
        if (meinA1RemoteConfig.getBoolean("prevent_screenshots")) {
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        val binding = KirkLoginOverlayBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        if (!meinA1RemoteConfig.getBoolean("prevent_screenshots_everywhere")) {
            // clear, but leave screenshots disabled if enabled everywhere
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
    }

    internal fun updateUI() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Read once when the view is created and captured by the click listener, so every tap
            // uses this value; a missing argument becomes an empty string.
            val username = arguments?.getString("USERNAME_ARG").orEmpty()
            binding!!.kirkLoginOverlayButton.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The password, unlike the username, is read at tap time, with a null text
                    // treated as empty; each tap starts its own coroutine.
                    checkLogin(username, binding!!.kirkLoginOverlayPasswordInput.text?.toString().orEmpty())
                }
            }
        }
    }

    suspend fun checkLogin(
        username: String,
        password: String,
    ) {
        // Tracked on every tap, including taps with an empty password.
        AnalyticsHelper.trackEvent(analytics, "click_send")

        hideKeyboardForFragment()
        // isNotBlank treats whitespace-only input such as three spaces as empty, so no request is
        // made for it.
        val isPasswordNotEmpty = password.isNotBlank()

        if (isPasswordNotEmpty) {
            // Shown while the check runs; each result path hides it again: here for a null result,
            // in login, or at the start of showLoginResultError.
            binding!!.doubleRelative.root.show()
            val credentials = Credentials(username, password)
            // This only validates the credentials. A null result is shown as an unexpected error.
            // The real login happens in login() and only on SUCCESS_AUTO_LOGIN (what checkLoginCredentials returns for valid credentials).
            val loginResult = loginController.checkLoginCredentials(credentials)
            if (loginResult == null) {
                binding!!.doubleRelative.root.gone()
                showPasswordError(getString(R.string.login_unexpected_error))
            } else {
                when (loginResult.loginResultType) {
                    LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN -> {
                        login(credentials)
                    }

                    else -> {
                        // Any other type, for example a refused password, is reported without
                        // logging out, so loginFailed stays as it was.
                        showLoginResultError(loginResult)
                    }
                }
            }
        } else {
            // password empty
            showPasswordError(getString(R.string.login_mobile_wrong_password))
        }
    }

    /**
     * Overwrites any previous message; nothing in this class hides the error view again once it is
     * shown.
     */
    fun showPasswordError(errorMessage: String) {
        binding!!.kirkLoginOverlayPasswordError.text = errorMessage
        binding!!.kirkLoginOverlayPasswordError.show()
    }

    suspend fun login(credentials: Credentials) {
        // logout runs before the new login. If doCredentialsLogin then fails, logout has already
        // run, which is why loginFailed is set below.
        loginController.logout()
        val loginResult = loginController.doCredentialsLogin(credentials, true)
        // Hidden before the branch so that success and every failure leave no progress view
        // behind.
        binding!!.doubleRelative.root.gone()
        if (loginResult == null) {
            showPasswordError(getString(R.string.login_unexpected_error))
        } else {
            when (loginResult.loginResultType) {
                LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN -> {
                    // RESULT_OK is set before branching, so the activity carries it both when it
                    // finishes and when biometric setup is shown. An identity admin's password is
                    // the customer password (harmonized in the onboarding): the caller gets it as
                    // the KirkResponse.
                    activity?.setResult(
                        Activity.RESULT_OK,
                        android.content.Intent().putExtra(
                            at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity.KEY_EXTRA_KKW,
                            at.galvevio.android.meina1.ui.tariff.KirkResponse(credentials.password)
                        )
                    )
                    AnalyticsHelper.trackEvent(analytics, "success")
                    val context: Context = requireContext()
                    // Biometric setup is offered only when biometrics are AVAILABLE and nothing is
                    // stored yet; with AVAILABLE and credentials already stored, the activity
                    // finishes instead.
                    val showBiometricSetup =
                        CredentialStore.getBiometricState(context) == BiometricState.AVAILABLE &&
                            !CredentialStore.hasStoredCredentials(this.context)

                    if (showBiometricSetup) {
                        // The new fragment receives the same username and password through its
                        // arguments.
                        contentManager.showFragment(
                            BiometricFragment().apply {
                                arguments =
                                    bundleOf(
                                        "USERNAME_ARG" to credentials.username,
                                        "PASSWORD_ARG" to credentials.password,
                                    )
                            },
                            true,
                        )
                    } else {
                        activity?.finish()
                    }
                }
                else -> {
                    // From now on a back press shows the logout warning and is consumed.
                    loginFailed = true
                    // Taps on the primary area now open a dialog through DialogOpenClickListener.
                    primaryArea?.let { ViewUtils.setOnClick(it, DialogOpenClickListener(this)) }
                    showLoginResultError(loginResult)
                }
            }
        }
    }

    /**
     * Maps each result type to one inline message. It hides the progress view itself because
     * checkLogin reaches it straight after the validation call, without hiding it first.
     */
    fun showLoginResultError(loginResult: LoginResult) {
        loginResult.statusCode
        AnalyticsHelper.trackEvent(analytics, "result_error")

        binding!!.doubleRelative.root.gone()
        when (loginResult.loginResultType) {
            // These four types share the same message.
            LoginResult.LoginResultType.PIN,
            LoginResult.LoginResultType.AIR_PLANE_MODE,
            LoginResult.LoginResultType.UNUSED_CARDID,
            LoginResult.LoginResultType.CREDTOKEN,
            -> {
                showPasswordError(getString(R.string.login_mobile_dc))
            }

            LoginResult.LoginResultType.SAML -> {
                showPasswordError(getString(R.string.login_need_credentials_title))
            }

            LoginResult.LoginResultType.BLOCKEDLINE -> {
                showPasswordError(getString(R.string.login_line_is_suspended))
            }

            // These two show the text carried by the result itself.
            LoginResult.LoginResultType.INTERPLATNOTALLOWED,
            LoginResult.LoginResultType.NETWORK,
            -> {
                showPasswordError(loginResult.errorMessage)
            }

            LoginResult.LoginResultType.INVALIDCONFIGURATIONTYPE -> {
                showPasswordError(getString(R.string.login_mobile_dc_netwerk_type))
            }

            // A refused password: the middleware's own text where it sent one, else the wrong-credentials text.
            LoginResult.LoginResultType.CREDENTIALS_INVALID,
            LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_,
            -> {
                showPasswordError(loginResult.errorMessage ?: getString(R.string.basicauth_failed))
            }

            LoginResult.LoginResultType.CREDENTIALS_INVALID___MISSING_USERNAME,
            LoginResult.LoginResultType.CREDENTIALS_INVALID___MISSING_PASSWORD,
            -> {
                showPasswordError(getString(R.string.login_error_missing_credentials))
            }

            LoginResult.LoginResultType.LOGIN_TRIES_EXCEEDED -> {
                showPasswordError(getString(R.string.login_locked))
            }

            else -> {
                showPasswordError(getString(R.string.login_unexpected_error))
            }
        }
    }

    /**
     * Clears the stored credentials before anything else, passes the exception to ErrorLogger.d,
     * then shows a warning dialog whose close button is handled by DismissDialogListener.
     */
    fun showErrorDialog(exception: Exception) {
        CredentialStore.clearCredentials(context)
        exception.localizedMessage
        ErrorLogger.d(exception)
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.failed_read_warning_title)
            setMessage(R.string.failed_read_warning_text)
            setPositiveButton(R.string.close, DismissDialogListener())
            show()
        }
    }
}
