/*
 * Login screen with a single-button layout whose clicks go to a listener built with this fragment;
 * pause, resume, start and stop are logged. The binding exists only between onCreateView and
 * onDestroyView. The click is bound in onViewCreated, after the binding has been set.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.MaterialButtonBinding
import org.koin.android.ext.android.inject
import tracking.LifecycleEvent
import tracking.bindClick
import tracking.logLifecycleEvent

/**
 * Alias of AppController, so the injection below resolves that controller type.
 */
typealias HardUpdateHelper = at.galvevio.android.meina1.app.controller.AppController

class LoginHardUpdateFragment : Fragment() {
    private var binding: MaterialButtonBinding? = null
    private val updateHelper by inject<HardUpdateHelper>()
    @JvmField
    val appController = lazy(HardUpdateControllerLazy(this))

    override fun onPause() {
        logLifecycleEvent(LifecycleEvent.PAUSED)

        super.onPause()
    }

    override fun onResume() {
        logLifecycleEvent(LifecycleEvent.RESUMED)

        super.onResume()
    }

    override fun onStart() {
        logLifecycleEvent(LifecycleEvent.STARTED)

        super.onStart()
    }

    override fun onStop() {
        logLifecycleEvent(LifecycleEvent.STOPPED)

        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded. The returned view is always the newly inflated binding
        // root, not attached to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        return MaterialButtonBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that the destroyed view is not held while the fragment itself stays alive.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.button?.bindClick(HardUpdateClickListener(this))
    }
}
