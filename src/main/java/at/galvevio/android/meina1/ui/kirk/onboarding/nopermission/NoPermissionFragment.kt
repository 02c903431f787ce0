/*
 * Hosts the no-permission screen. onCreateView inflates the layout and keeps its binding;
 * onActivityCreated then builds this screen's view model from the activity's onboarding view
 * model, observes its events and wires both buttons. The click listeners read viewModel and
 * binding through its public fields, and binding is dropped again in onDestroyView.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import app.ui.binding.DualButtonBinding
import instrumentation.ViewClickBinder

class NoPermissionFragment : Fragment() {

    var viewModel: KirkNoPermissionViewModel? = null
    var binding: DualButtonBinding? = null

    /**
     * Built on first access, which happens in onActivityCreated when the factory is created.
     */
    private val loginController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NoPermissionControllerLazy(this).invoke()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity.let {
            if (it is AppCompatActivity) {
                val processViewModel = ViewModelProvider(it).get(KirkOnboardingViewModel::class.java)
                // Relies on binding from onCreateView, which runs earlier; this text becomes the
                // label for the WELCOME display.
                val trackingTag = binding!!.secondaryButton.text.toString()
                val viewModelFactory = NoPermissionViewModelFactory(processViewModel, loginController, trackingTag)
                // Fragment-scoped: the factory runs, and the WELCOME display is tracked, only when
                // no instance is retained yet; if the activity is not an AppCompatActivity,
                // viewModel stays null and both click listeners do nothing.
                viewModel = ViewModelProvider(this, viewModelFactory).get(KirkNoPermissionViewModel::class.java)
            }
        }
        viewModel?.events?.observe(this.viewLifecycleOwner, NoPermissionLiveDataObserver(this))

        ViewClickBinder.bindClick(binding!!.secondaryButton, OnProceedClickListener(this))
        ViewClickBinder.bindClick(binding!!.primaryButton, OnChangeUserClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.w_kirk_noperm2, container, false)
        val binding = DualButtonBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        // Each lifecycle callback reports a distinct code before calling super.
        ViewClickBinder.trackLifecycle(this, 0)
        super.onStart()
    }

    override fun onStop() {
        ViewClickBinder.trackLifecycle(this, 1)
        super.onStop()
    }

    override fun onPause() {
        ViewClickBinder.trackLifecycle(this, 2)
        super.onPause()
    }

    override fun onResume() {
        ViewClickBinder.trackLifecycle(this, 3)
        super.onResume()
    }
}
