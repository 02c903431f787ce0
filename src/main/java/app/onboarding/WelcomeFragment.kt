/*
 * Shows the welcome onboarding step as a single button bar and reports its display and clicks to
 * the activity-wide onboarding view model. onCreateView must run before onActivityCreated, because
 * the latter reads the binding. The button's text is the tracking label both when the view model
 * is created and on each click through OnboardingClickListener with action 0.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ButtonBarBinding
import app.ui.util.bindLifecycle
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import app.ui.util.bind

class WelcomeFragment : Fragment() {
    var binding: ButtonBarBinding? = null
    var viewModel: WelcomeViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.let { activity ->
            val processViewModel = ViewModelProvider(activity).get(KirkOnboardingViewModel::class.java)
            // The factory is consulted only when no WelcomeViewModel exists yet for this fragment.
            // Later calls reuse the stored one, so the display tracking in its init runs once per
            // fragment scope.
            viewModel = ViewModelProvider(this, WelcomeViewModelFactory(processViewModel, binding!!.button.text.toString())).get(WelcomeViewModel::class.java)
        }
        binding!!.button.bind(OnboardingClickListener(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.button_bar, container, false)
        val buttonBinding = ButtonBarBinding.bind(view)
        binding = buttonBinding
        return buttonBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view is destroyed; binding stays null until onCreateView runs again.
        binding = null
    }

    override fun onPause() {
        // Each lifecycle callback passes its own code to bindLifecycle before delegating to super.
        bindLifecycle(2)
        super.onPause()
    }

    override fun onResume() {
        bindLifecycle(3)
        super.onResume()
    }

    override fun onStart() {
        bindLifecycle(0)
        super.onStart()
    }

    override fun onStop() {
        bindLifecycle(1)
        super.onStop()
    }
}
