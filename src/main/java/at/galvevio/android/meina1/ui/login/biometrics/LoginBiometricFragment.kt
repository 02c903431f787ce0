/*
 * Hosts the biometric login screen. It inflates the panel, gives each button a click listener,
 * greets the user and sends page, screen and default analytics. While resumed, it merges its own
 * loading flow with the shared login-start loading state and hands the result to a collector. Each
 * result event from the view model navigates to the options screen carrying a resolved error text.
 * The binding exists only between onCreateView and onDestroyView, so every use goes through a
 * null-safe call. Skipping biometrics stores a timestamp and picks the next screen from the shared
 * login result.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.binding.ItemPanelBinding
import app.ui.binding.LoginPanelBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.createCustomSheet
import at.galvevio.android.meina1.util.createDefaultSheet
import logging.ErrorLogger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import instrumentation.ViewClickBinder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginBiometricFragment : Fragment() {

    /**
     * The click listeners read the buttons through this field; it is null outside the view's
     * lifetime.
     */
    @JvmField
    var binding: LoginPanelBinding? = null

    val viewModel: LoginBiometricViewModel by viewModel()
    /**
     * This view model is scoped to the activity, so its loading state, preferences and login
     * result are shared with the login start screen.
     */
    private val loginStartViewModel: LoginStartViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState).also {
        // The view from super is discarded; the screen's root is this freshly inflated binding.
        binding = LoginPanelBinding.inflate(inflater, container, false)
    }.run { binding?.root }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Each lifecycle callback reports its own code to ViewClickBinder before calling super.
        ViewClickBinder.onLifecycleEvent(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.onLifecycleEvent(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.onLifecycleEvent(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.onLifecycleEvent(this, 1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle suspends for as long as the view lives, so it runs in a child
            // coroutine to let the observer below register.
            launch {
                this@LoginBiometricFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The loading value is true when either source is loading, so false and true
                    // gives true. Collection stops when the fragment leaves RESUMED and restarts
                    // when it returns.
                    combine(viewModel.loading, loginStartViewModel.loadingState) { t1, t2 -> t1 || t2 }
                        .collect(LoginBiometricLoadingFlowCollector(this@LoginBiometricFragment))
                }
            }
            // Every emitted error sends the user to the options screen, with the text resolved
            // against the current context.
            viewModel.resultEvent.observe(
                viewLifecycleOwner,
                Observer { error ->
                    val directions = LoginBiometricToOptionsAction()
                    directions.setErrorString(error.resolve(requireContext()))
                    findNavController().navigate(directions, createDefaultSheet())
                },
            )
        }

        // Greets the user with the first word of the stored display name
        binding?.titleText?.text = getString(R.string.main_biometrics_hello, CredentialStore.getPreferences(context)?.getString("display_name", null)?.split(" ")?.getOrNull(0).orEmpty().run { if (isNotNullOrEmpty()) " $this" else "" })
        binding?.secondaryButton?.let { ViewClickBinder.setOnClickListener(it, LoginBiometricClickListener(this)) }
        // The primary button runs BiometricClickListener, which checks the key and then opens the
        // prompt.
        binding?.primaryButton?.let { ViewClickBinder.setOnClickListener(it, BiometricClickListener(this)) }

        viewModel.trackPage("LOGIN_BIOMETRIC")
        viewModel.trackScreen(ScreenTrackingModel("autologin biometric", "service page"))
        viewModel.trackDefaults(DefaultAnalyticsParams(GA4ContentCategory.SERVICE, GA4PageCategory.PRIVATE, GA4PageProductCategory.SERVICE, GA4PageProductSubcategory.SERVICE, GA4PageType.SERVICE_PAGE, null, "login"))
    }

    fun continueWithoutBiometrics() {
        viewModel.trackClick(binding?.secondaryButton?.text?.toString().orEmpty())
        // Records in the shared preferences, as epoch milliseconds, when this screen was last left
        // without biometrics.
        loginStartViewModel.preferences.edit().putLong("lastBiometricsLoginShown", System.currentTimeMillis()).apply()
        // Trial and number-recognized successes go to mobile autologin; every other result type
        // goes to the options screen.
        val directions: NavDirections =
            if (loginStartViewModel.loginResult.loginResultType != LoginResult.LoginResultType.SUCCESS_TRIAL &&
                loginStartViewModel.loginResult.loginResultType != LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED
            ) {
                LoginBiometricToOptionsAction()
            } else {
                ActionOnlyNavDirections(R.id.action_loginBiometricFragment_to_loginMobileAutologinFragment)
            }
        // popUpTo with inclusive removes this fragment from the back stack, so going back does not
        // return to the biometric screen.
        findNavController().navigate(directions, createCustomSheet { popUpTo(R.id.loginBiometricFragment) { inclusive = true } })
    }

    fun showBiometricError(e: Exception) {
        // Stored credentials are cleared before the exception is logged and the dialog shown; the
        // dialog's button is handled by LoginBiometricDialogClickListener.
        CredentialStore.clearCredentials(context)
        ErrorLogger.log(e)
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.biometric_login_error_title)
        builder.setMessage(R.string.biometric_login_error_text)
        builder.setPositiveButton(R.string.button_understood, LoginBiometricDialogClickListener(this))
        builder.show()
    }

    companion object {
        private val TAG = LoginBiometricFragment::class.java.simpleName
    }
}
