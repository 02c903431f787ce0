/*
 * Shows the first onboarding screen, a header layout with one button. onActivityCreated resolves
 * the activity-scoped onboarding view model and, from it, a WelcomeViewModel scoped to this
 * fragment. It then replaces the button's text with a span built from that same text. A click
 * navigates to the next destination through the Navigation component. The lifecycle callbacks
 * report the same codes to ViewClickBinder as the success screen, before calling super.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.findNavController
import app.ui.binding.ButtonHeaderBinding
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.util.buildArrowSpan
import app.ui.click.ViewClickBinder

/**
 * Fragment that welcomes user and starts the kirk process.
 */
class WelcomeFragment : Fragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private var binding: ButtonHeaderBinding? = null

    private lateinit var viewModel: WelcomeViewModel

    internal fun acceptClickAction(view: View) {
        // findNavController searches upward from the clicked view, so the button must sit inside a
        // navigation host when clicked.
        view.findNavController().navigate(WelcomeFragmentDirections.actionWelcomeSection01())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ButtonHeaderBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A host that is not an AppCompatActivity ends the chain early and leaves viewModel
        // unassigned. Otherwise the onboarding model comes from the activity and is shared across
        // screens.
        activity?.takeIf { it is AppCompatActivity }?.let {
            ViewModelProvider(it).get<KirkOnboardingViewModel>()
        }?.let {
            ViewModelProvider(
                this,
                WelcomeViewModelFactory(it)
            ).get<WelcomeViewModel>()
        }?.let {
            viewModel = it
        }

        // The label is read from the freshly inflated layout. toString discards any styling it had
        // before buildArrowSpan builds the replacement.
        binding!!.button.text = buildArrowSpan(requireContext(), 2131100848, binding!!.button.text.toString())

        ViewClickBinder.bind(binding!!.button, ::acceptClickAction)
    }

    override fun onPause() {
        // Pause reports 2; resume 3, start 0 and stop 1 follow below.
        ViewClickBinder.notifyLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.notifyLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewClickBinder.notifyLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.notifyLifecycle(this, 1)
        super.onStop()
    }
}
