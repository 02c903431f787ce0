/*
 * Inflates the login start layout, checks each required child view and keeps them in a binding,
 * then routes the user onward based on state held by an activity-scoped view model. In
 * onViewCreated, one coroutine tied to the view lifecycle collects loading state and registers
 * observers for the error, pending and start-destination values, each of which triggers
 * navigation. An app-link whose host is idaustria is handed to the view model and then removed
 * from the activity intent. Each lifecycle callback reports a distinct code to ViewClickBinder
 * before calling super.
 */
package at.galvevio.android.meina1.ui.login.loginStart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.createCustomSheet
import at.galvevio.android.meina1.util.createDefaultSheet
import callback.ViewClickBinder
import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.FragmentLoginStartBinding
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.beacon.ViewFinder

/** The initial screen for the login module. */
class LoginStartFragment : Fragment() {

    /**
     * Holds views only between onCreateView and onDestroyView and is null otherwise, which is why
     * onViewCreated reads it through binding?.let.
     */
    @JvmField
    var binding: FragmentLoginStartBinding? = null
    /**
     * Because the owner is the activity, this instance outlives the fragment's view and is shared
     * with anything else requesting it from the same activity.
     */
    val viewModel: LoginStartViewModel by viewModel<LoginStartViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_start, container, false)
        // Bind the required child views; the first one that is missing is reported.
        var missingId = R.id.submit_button
        // missingId is advanced before each lookup, so on failure it names the view just not
        // found; for example, without business_overview_button the code falls through with
        // missingId set to that ID.
        val submitButton = ViewFinder.findChildViewById(view, R.id.submit_button) as MaterialButton?
        if (submitButton != null) {
            missingId = R.id.loading_layout
            val included = ViewFinder.findChildViewById<View>(view, R.id.loading_layout)
            if (included != null) {
                val includedLayout = included as RelativeLayout
                // The loading_layout root is passed as both binding arguments.
                val includedBinding = DoubleRelativeBinding(includedLayout, includedLayout)
                missingId = R.id.business_overview_button
                val businessOverviewButton = ViewFinder.findChildViewById(view, R.id.business_overview_button) as MaterialButton?
                if (businessOverviewButton != null) {
                    missingId = R.id.login_start_button
                    val loginStartButton = ViewFinder.findChildViewById(view, R.id.login_start_button) as MaterialButton?
                    if (loginStartButton != null) {
                        missingId = R.id.login_start_logo
                        // The logo is only checked for presence and is not passed into the
                        // binding.
                        if (ViewFinder.findChildViewById(view, R.id.login_start_logo) as ImageView? != null) {
                            // Assumes the layout root is a ConstraintLayout; any other root throws
                            // a ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = FragmentLoginStartBinding(
                                root,
                                submitButton,
                                includedBinding,
                                businessOverviewButton,
                                loginStartButton,
                            )
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
    }

    override fun onPause() {
        // Codes used by these callbacks are start 0, stop 1, pause 2 and resume 3.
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

        // Coroutines launched here are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            // collect suspends, so it runs in its own child coroutine; otherwise the observers
            // below would be registered only after the flow ended.
            launch { viewModel.loadingState.collect(LoadingVisibilityCollector(this@LoginStartFragment)) }

            viewModel.loginErrorLiveData.observe(viewLifecycleOwner) { state ->
                state?.let {
                    val action = ActionLoginStartToIdAustriaError(state)
                    findNavController().navigate(action, createDefaultSheet())
                    // Both values are cleared after navigating so a re-observation does not
                    // navigate again; null values are skipped by state?.let.
                    viewModel.loginErrorLiveData.value = null
                    viewModel.pendingLiveData.value = null
                }
            }

            viewModel.pendingLiveData.observe(viewLifecycleOwner) { state ->
                state?.let {
                    // The pending state is resolved to text with the current context and passed as
                    // the destination's error string.
                    val action = ActionLoginStartToLoginCredentials().setErrorString(state.resolve(requireContext()))
                    findNavController()
                        .navigate(
                            action,
                            createDefaultSheet(),
                        )
                    viewModel.loginErrorLiveData.value = null
                    viewModel.pendingLiveData.value = null
                }
            }

            // There is no null check: any value other than the two named constants, null included,
            // goes to the options overview, and popUpTo with inclusive removes this start screen
            // from the back stack.
            viewModel.startDestinationLiveData.observe(viewLifecycleOwner) { state ->
                findNavController()
                    .navigate(
                        when (state) {
                            LoginFragment.BIOMETRICS_LOGIN_FRAGMENT -> ActionOnlyNavDirections(R.id.action_login_start_fragment_to_login_biometric_fragment)
                            LoginFragment.MOBILE_AUTOLOGIN_FRAGMENT -> ActionOnlyNavDirections(R.id.action_login_start_fragment_to_login_mobile_autologin_fragment)
                            else -> ActionLoginStartToLoginOptionsOverview()
                        },
                        createCustomSheet { popUpTo(R.id.login_start_fragment) { inclusive = true } },
                    )
            }
        }

        // Handle an ID Austria app-link callback, then consume the link.
        activity?.intent?.data?.let { uri ->
            if (uri.host?.lowercase(Locale.getDefault()) == "idaustria") {
                // The intent data is cleared only after the view model call returns, so the same
                // link is not handled again on a later view creation.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.onIdAustriaCallbackReceived(uri)
                    activity?.intent?.data = null
                }
            }
        }

        // Each listener receives this fragment.
        binding?.let { binding ->
            ViewClickBinder.setClickListener(binding.loginStartButton, LoginStartClickListener(this))
            ViewClickBinder.setClickListener(binding.businessOverviewButton, BusinessOverviewClickListener(this))
            ViewClickBinder.setClickListener(binding.submitButton, LoginSubmitClickListener(this))
        }
    }
}
