/*
 * Shows the entry screen of the login flow and sends each choice on as a bottom sheet through the
 * navigation controller. It picks one of three button layouts from the isBusiness argument and a
 * remote config value. It also reacts to state in the activity-scoped LoginStartViewModel. Error
 * arguments and emitted login errors open the credentials sheet with a message. A start option
 * with ordinal 0 opens the credentials sheet directly. An ID Austria app link on the activity
 * intent is handed to the view model and then cleared.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel
import at.galvevio.android.meina1.util.createDefaultSheet
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.visible
import at.galvevio.android.meina1.util.show
import common.trackLifecycle
import app.ui.binding.FragmentLoginOptionsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale
import common.bindClick

class LoginOptionsOverviewFragment : Fragment() {

    /**
     * Supplies isBusiness and errorString, and both are read again each time the view is created.
     */
    private val navArgs by navArgs<LoginOptionsOverviewFragmentArgs>()
    /**
     * Scoped to the activity, so the loading, error and start destination state is shared with the
     * other login screens of that activity.
     */
    val loginStartViewModel by activityViewModel<LoginStartViewModel>()
    /**
     * Holds a value only from onCreateView to onDestroyView, and every use goes through ?. so
     * calls outside that window do nothing.
     */
    @JvmField
    var binding: FragmentLoginOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginOptionsBinding.inflate(inflater, container, false)
        // Tied to the view lifecycle and restarted by repeatOnLifecycle on each resume, so loading
        // state is collected only while the screen is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loginStartViewModel
                    .loadingState
                    .collect(LoginOptionsLoadingFlowCollector(this@LoginOptionsOverviewFragment))
            }
        }
        // While the argument is non-empty, every creation of the view navigates on to the
        // credentials sheet and passes the message along.
        val errorString = navArgs.errorString
        if (!errorString.isNullOrEmpty()) {
            val action = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
                .setErrorString(errorString)
            findNavController().navigate(action, createDefaultSheet())
        }
        // Every login error emitted opens the credentials sheet carrying its message.
        loginStartViewModel.loginErrorLiveData.observe(viewLifecycleOwner) { errorModel ->
            if (errorModel == null) return@observe
            val action = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
                .setErrorString(errorModel?.message)
            findNavController().navigate(action, createDefaultSheet())
        }
        loginStartViewModel.pendingLiveData.observe(viewLifecycleOwner) { }
        // Ordinal 0 maps to the credentials action, and any other ordinal or a null option gives
        // null, so nothing happens; an option with ordinal 1, for example, navigates nowhere.
        loginStartViewModel.startDestinationLiveData.observe(viewLifecycleOwner) { option ->
            val action = when (option?.ordinal) {
                0 -> {
                    R.id.action_loginOptionsOverviewFragment_to_loginCredentialsFragment
                }
                else -> {
                    null
                }
            }
            // An error argument above may already have moved on to the credentials sheet, which
            // has no such action.
            action?.takeIf { findNavController().currentDestination?.id == R.id.loginOptionsOverviewFragment }?.let {
                // Navigates by action id with no arguments, so unlike the error path the
                // credentials sheet gets no error string.
                findNavController().navigate(it, null, createDefaultSheet())
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding a destroyed view hierarchy while
        // it stays on the back stack.
        binding = null
    }

    override fun onPause() {
        // Each lifecycle callback reports its own code before calling super: start 0, stop 1,
        // pause 2, resume 3.
        trackLifecycle(2)
        super.onPause()
    }

    override fun onResume() {
        trackLifecycle(3)
        super.onResume()
    }

    override fun onStart() {
        trackLifecycle(0)
        super.onStart()
    }

    override fun onStop() {
        trackLifecycle(1)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a link whose host matches "idaustria" after lowercasing is handled, so "IDAustria"
        // also matches; other links are left on the intent.
        activity?.intent?.data?.let { appLink ->
            if (appLink.host?.lowercase(Locale.getDefault()) == "idaustria") {
                // The intent data is cleared only after the view model call returns, and only if
                // the fragment is still attached to an activity.
                viewLifecycleOwner.lifecycleScope.launch {
                    loginStartViewModel.onIdAustriaCallbackReceived(appLink)
                    // Clear the handled link so it is not processed again
                    activity?.intent?.data = null
                }
            }
        }
        // A remote config value of -1 disables the ID Austria option
        val isIdaustriaVisible = loginStartViewModel.meinA1RemoteConfig.getIdAustriaNaggingProtection() != -1 && navArgs.isBusiness.not()

        // Business users always get the first layout, because isIdaustriaVisible is already false
        // for them; otherwise the remote config value decides between the other two.
        binding?.let {
            val isBusiness = navArgs.isBusiness

            // Business layout: the icon is hidden, the two primary buttons open credentials and
            // TAN request, the first secondary button opens the issues dialog flagged as business,
            // and the second secondary button is hidden.
            if (isBusiness) {
                it.title.text = getString(R.string.login_option_title_business)
                it.loginOptionsIcon.gone()
                it.primaryLoginButton.text = getString(R.string.login_option_button_login)
                it.primaryLoginButton.bindClick {
                    navigateToCredentials()
                }
                // Sides 16, top 12 and bottom 0 are set only when the button sits in a
                // ConstraintLayout; otherwise the cast gives null and no margins are set.
                val params = it.primaryLoginButton.layoutParams as? ConstraintLayout.LayoutParams
                params?.setMargins(
                    getFragmentDimensionPixelSize(R.dimen.spacing_16),
                    getFragmentDimensionPixelSize(R.dimen.spacing_12),
                    getFragmentDimensionPixelSize(R.dimen.spacing_16),
                    0
                )
                // The params are assigned back so that the view lays out again with the new
                // margins.
                it.primaryLoginButton.layoutParams = params
                it.primaryLoginButton2.text = getString(R.string.login_option_button_tan)
                it.primaryLoginButton2.bindClick {
                    navigateToTanRequest()
                }
                it.primaryLoginButton2.show()
                it.secondaryLoginButton.text = getString(R.string.login_dialog_issues_button)
                it.secondaryLoginButton.bindClick {
                    val dialog = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment()
                        .setIsBusiness(true)
                    findNavController().navigate(dialog, createDefaultSheet())
                }
                it.secondaryLoginButton.show()
                it.secondaryLoginButton2.gone()
            } else if (isIdaustriaVisible.not()) {
                // Layout without ID Austria: round logo, credentials on the primary button, TAN
                // request on the first secondary button, and the second primary and secondary
                // buttons hidden.
                it.loginOptionsIcon.setImageDrawable(getFragmentDrawable(R.drawable.logo_meina1_round))
                it.primaryLoginButton.text = getString(R.string.login_option_button_login)
                it.primaryLoginButton.bindClick {
                    navigateToCredentials()
                }
                it.primaryLoginButton2.gone()
                it.secondaryLoginButton.text = getString(R.string.login_option_button_tan)
                it.secondaryLoginButton.bindClick {
                    navigateToTanRequest()
                }
                it.secondaryLoginButton.show()
                it.secondaryLoginButton2.gone()
            } else {
                // Layout with ID Austria: the primary button opens the start options dialog, and
                // both secondary buttons open credentials. Their visibility, the title and the
                // icon are left as the layout defines them.
                it.primaryLoginButton.text = getString(R.string.login_option_button_start_login)
                it.primaryLoginButton.bindClick {
                    val dialog = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginOptionsStartDialogFragment()
                    findNavController().navigate(dialog, createDefaultSheet())
                }
                it.primaryLoginButton2.gone()
                it.secondaryLoginButton.text = getString(R.string.login_option_button_login)
                it.secondaryLoginButton.bindClick {
                    val dialog = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
                    findNavController().navigate(dialog, createDefaultSheet())
                }
                it.secondaryLoginButton2.bindClick {
                    val dialog = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
                    findNavController().navigate(dialog, createDefaultSheet())
                }
            }
            // The register link is wired the same way in all three layouts.
            it.registerLink.bindClick {
                val dialog = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginRegisterDialogFragment()
                findNavController().navigate(dialog, createDefaultSheet())
            }
        }
    }

    /**
     * Used by the business layout and the layout without ID Austria; it opens the sheet with no
     * error string.
     */
    fun navigateToCredentials() {
        val action = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToLoginCredentialsFragment()
        findNavController().navigate(action, createDefaultSheet())
    }

    fun navigateToTanRequest() {
        val action = LoginOptionsOverviewFragmentDirections.actionLoginOptionsOverviewFragmentToSmsTanRequestFragment()
        findNavController().navigate(action, createDefaultSheet())
    }
}
