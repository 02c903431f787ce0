/*
 * Shows the last onboarding screen, a layout with one button. The layout is inflated in
 * onCreateView. onActivityCreated then gets the activity-scoped onboarding view model and, from it
 * and the button's label, a SuccessViewModel scoped to this fragment. A click sets the shared
 * finish event to true. Each lifecycle callback reports to ViewClickBinder before calling super.
 */
package app.onboarding.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.ui.binding.ButtonFooterBinding
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import O.ViewClickBinder

/**
 * Fragment shown when the onboarding process has finished successfully.
 */
class SuccessFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every !! below depends on running
     * while the view exists.
     */
    private var binding: ButtonFooterBinding? = null

    /**
     * Assigned in onActivityCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var viewModel: SuccessViewModel

    /** The onboarding is done: its activity goes on to the main page. */
    internal fun acceptClickAction(view: View) {
        // The flag lives on the shared onboarding view model, so this fragment only raises it and
        // whatever observes finishEvent acts on it.
        viewModel.processViewModel.finishEvent.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ButtonFooterBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each step runs only when the previous one returned non-null, so a host that is not an
        // AppCompatActivity skips both lookups and leaves viewModel unassigned. The first provider
        // is scoped to the activity, so all screens of that activity share one onboarding view
        // model.
        activity?.takeIf { it is AppCompatActivity }?.let {
            ViewModelProvider(it).get<KirkOnboardingViewModel>()
        }?.let {
            ViewModelProvider(
                this,
                SuccessViewModelFactory(it, binding!!.button.text.toString())
            ).get<SuccessViewModel>()
        }?.let {
            viewModel = it
        }

        ViewClickBinder.bind(binding!!.button, ::acceptClickAction)
    }

    override fun onPause() {
        // Each callback passes its own code before super: start 0, stop 1, pause 2, resume 3.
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
