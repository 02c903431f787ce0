/*
 * Shows the fixed-autologin onboarding step. onCreateView inflates the binding. onActivityCreated
 * then gets the activity-scoped onboarding view model, builds this screen's view model through the
 * factory, and wires the switch and three buttons to listeners that receive the fragment. Each
 * lifecycle callback reports to ViewClickBinder before calling the superclass. The binding is
 * non-null only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import app.ui.binding.FixedAutologinBinding
import instrumentation.ViewClickBinder
import org.koin.android.ext.android.inject

/**
 * The initialization process settings fragment.
 */
class FixedAutologinFragment : Fragment() {

    /**
     * Assigned only when the host is an AppCompatActivity, so reading it in any other host throws
     * as an uninitialized lateinit.
     */
    lateinit var viewModel: KirkFixedAutologinViewModel

    private val settingsProvider: SettingsProvider by inject()

    var binding: FixedAutologinBinding? = null

    var initialized = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            if (it is AppCompatActivity) {
                // Obtained from the activity's store, so this fragment sees the same onboarding
                // instance, with its step index and count, as anything else scoped to that
                // activity.
                val processViewModel = ViewModelProvider(it).get(KirkOnboardingViewModel::class.java)
                val viewModelFactory = FixedAutologinViewModelFactory(processViewModel, settingsProvider)
                // Scoped to the fragment, so the factory runs only when the store holds no
                // instance yet; a recreated fragment gets the existing view model and its dirty
                // and enabled values.
                viewModel = ViewModelProvider(this, viewModelFactory).get(KirkFixedAutologinViewModel::class.java)
                // Fills the description with the current step number and the total step count from
                // the shared onboarding view model.
                binding!!.descriptionText.text = getString(R.string.fixed_autologin_description, processViewModel.currentStepIndex, processViewModel.stepCount)
            }
        }

        // The switch is set checked before its listener is attached, so this initial state does
        // not reach the listener; it matches the view model's enabled default of true.
        binding!!.switchRow.isChecked = true
        binding!!.switchRow.setOnCheckedChangeListener(FixedAutologinSwitchListener(this))
        ViewClickBinder.bindClick(binding!!.restrictedButton, RestrictedAccessClickListener(this))
        ViewClickBinder.bindClick(binding!!.fullButton, FullAccessClickListener(this))
        ViewClickBinder.bindClick(binding!!.sendButton, SendFixedAutologinClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FixedAutologinBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // Lifecycle state codes: 0 start, 1 stop, 2 pause, 3 resume
    override fun onStart() {
        ViewClickBinder.notifyLifecycle(this, 0)
        super.onStart()
    }

    override fun onResume() {
        ViewClickBinder.notifyLifecycle(this, 3)
        super.onResume()
    }

    override fun onPause() {
        ViewClickBinder.notifyLifecycle(this, 2)
        super.onPause()
    }

    override fun onStop() {
        ViewClickBinder.notifyLifecycle(this, 1)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
