/*
 * Sets up the fixed autologin onboarding screen. It inflates a view binding; once the host
 * activity exists, it gets the onboarding flow, builds the view model from that flow and the
 * injected common provider, and fills the title from the flow's two title parts. It then turns the
 * switch on and attaches listeners, each given this fragment, to the switch, two option areas and
 * continue button. The binding lives only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin

import databinding.FixedAutologinBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import at.galvevio.android.meina1.providers.common.CommonProvider
import at.galvevio.android.meina1.ui.a1apps.ActionClickListener
import at.galvevio.android.meina1.ui.freeunits.ActiveOptionsClickHandler
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingFlow

import compat.CompatActivity


import org.koin.android.ext.android.inject
import helpers.ViewHelpers

class KirkFixedAutologinFragment: Fragment() {
    /**
     * Non-null only while the view exists, so every !! below relies on being called inside that
     * window.
     */
    var binding: FixedAutologinBinding? = null
    /**
     * Stays null if the host activity is not a CompatActivity, since only that branch creates it.
     */
    var viewModel: FixedAutologinViewModel? = null

    /**
     * Resolved lazily, the first time the view model factory reads its value.
     */
    val commonProviderLazy = inject<CommonProvider>()

    var checkedOnce: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FixedAutologinBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? CompatActivity)?.let { appCompatActivity ->
            val flow = android.support.v4.media.session.a_2.a(appCompatActivity, KirkOnboardingFlow::class.java) as KirkOnboardingFlow
            viewModel = ViewModelProvider(this, FixedAutologinViewModelFactory(flow, commonProviderLazy.value)).get(FixedAutologinViewModel::class.java)
            // Formats a string resource with the flow's two title parts as arguments; skipped
            // along with the view model when the cast fails.
            binding!!.titleText.text = getString(2131887115, flow.titleFirstPart, flow.titleSecondPart)
        }

        // Set before the listener is attached, so this initial state does not fire it.
        binding!!.autologinSwitch.isChecked = true

        binding!!.autologinSwitch.setOnCheckedChangeListener(HuntingGroupSwitchListener(this))

        ViewHelpers.setClickListener(ActiveOptionsClickHandler(this, 1), binding!!.firstOptionArea)

        ViewHelpers.setClickListener(ActionClickListener(this, 2), binding!!.secondOptionArea)

        ViewHelpers.setClickListener(BnPmiFixedToMobileListener(this), binding!!.continueButton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases view references, because the fragment can outlive its
        // view.
        binding = null
    }

    override fun onPause() {
        // Each lifecycle hook reports its own code to ViewHelpers before calling super.
        ViewHelpers.reportLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewHelpers.reportLifecycle(this, 3)
        super.onResume()
    }

    override fun onStart() {
        ViewHelpers.reportLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewHelpers.reportLifecycle(this, 1)
        super.onStop()
    }
}
