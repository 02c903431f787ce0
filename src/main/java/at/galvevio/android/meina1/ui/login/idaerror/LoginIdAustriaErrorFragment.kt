/*
 * Shows an error screen whose title, message and button order come from the ErrorModel in the
 * navigation arguments. If the model has no title, a default title is used. The retry and register
 * buttons get their listeners in an order set by isRegisterButtonPrimary, and back presses go
 * through PopBackCallback. navigateBack goes to the login start destination when the previous
 * screen is the credentials screen, and otherwise navigates up. openRegistration opens a web view
 * with a registration URL taken from the service.
 */
package at.galvevio.android.meina1.ui.login.idaerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.createCustomSheet
import at.galvevio.android.meina1.util.createDefaultSheet
import androidx.activity.addCallback
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.tariff.BundleUtils
import databinding.IdaErrorBinding
import app.ui.idaerror.ContactClickListener
import app.ui.idaerror.ErrorActionClickListener
import app.ui.idaerror.ErrorFragmentArgs
import app.ui.idaerror.ErrorRetryClickListener
import app.ui.idaerror.FragmentActivityProvider
import app.ui.idaerror.FragmentArgumentsProvider
import app.ui.idaerror.FragmentServiceProvider
import app.ui.idaerror.FragmentViewModelProvider
import app.ui.idaerror.PopBackCallback
import app.ui.idaerror.RetryClickListener
import app.ui.idaerror.StandardNavOptions
import viewhelpers.ViewClickBinder

class LoginIdAustriaErrorFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use outside those bounds has
     * to allow for null.
     */
    private var binding: IdaErrorBinding? = null

    /**
     * Created on first use without locking, so it should only be read from the main thread.
     */
    private val loginStartViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(this, FragmentActivityProvider(this))
    )
    private val navArgs by NavArgsLazy(ErrorFragmentArgs::class, FragmentArgumentsProvider(this))
    /**
     * Created once under a lock on first access.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentServiceProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = IdaErrorBinding.inflate(inflater, container, false)

        activity?.onBackPressedDispatcher?.let {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and registered
            // again each time the view is created.
            it.addCallback(viewLifecycleOwner, onBackPressed = PopBackCallback(this))
        }

        binding?.run {
            val model = navArgs.errorModel
            title.text = model.title ?: getString(R.string.id_austria_error_title)
            message.text = model.message
            val primary = navArgs.errorModel.isRegisterButtonPrimary
            // These are the receiver of run, which is the binding just inflated, so the !! cannot
            // fail here.
            val first = binding!!.firstButton
            val second = binding!!.secondButton

            // When true, the first button retries and the second opens contact; when false, the
            // labels swap, and both listeners take the extra argument 0.
            if (primary) {
                first.text = getString(R.string.id_austria_error_button_retry)
                ViewClickBinder.setClickListener(first, RetryClickListener(this@LoginIdAustriaErrorFragment))
                second.text = getString(R.string.id_austria_error_button_register)
                ViewClickBinder.setClickListener(second, ContactClickListener(this@LoginIdAustriaErrorFragment))
            } else {
                first.text = getString(R.string.id_austria_error_button_register)
                ViewClickBinder.setClickListener(first, ErrorActionClickListener(this@LoginIdAustriaErrorFragment, 0))
                second.text = getString(R.string.id_austria_error_button_retry)
                ViewClickBinder.setClickListener(second, ErrorRetryClickListener(this@LoginIdAustriaErrorFragment, 0))
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Lifecycle steps are reported before the default handling (0 start, 1 stop, 2 pause, 3 resume)
    override fun onPause() {
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }

    fun navigateBack() {
        val navigationController = findNavController()
        // For example, the stack [graph, start, credentials, error] reversed gives [error,
        // credentials, start, graph]; dropping the current entry and skipping graphs leaves
        // credentials.
        val backStackEntry = navigationController.currentBackStack.value.reversed().asSequence()
            .drop(1).filterNot { it.destination is NavGraph } // skip nav graphs
            .firstOrNull() // first real back stack entry
        if (backStackEntry?.destination?.id == R.id.loginCredentialsFragment) {
            // coming from the credentials screen: go to the login start destination instead
            val action = loginStartViewModel.selectLoginDestination(false)
            val options = StandardNavOptions()
            // No arguments are passed, and the sheet options are built from StandardNavOptions.
            navigationController.navigate(action, null, createCustomSheet(options))
            return
        }
        // Also reached when no earlier non-graph entry exists, because backStackEntry is then
        // null.
        navigationController.navigateUp()
    }

    fun openRegistration() {
        // The URL is read from the service under account_register_url and passed to
        // webViewFragment together with a localized title.
        val args = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to service.getString("account_register_url"),
            "WEBVIEW_TITLE_ARG" to getString(R.string.account_register_label)
        )
        findNavController().navigate(R.id.webViewFragment, args, createDefaultSheet())
    }
}
