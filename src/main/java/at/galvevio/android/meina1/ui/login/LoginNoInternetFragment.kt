/*
 * Screen shown when there is no internet, whose view is an empty binding. While the view exists, a
 * back-press callback built with this fragment is registered on the hosting activity.
 * finishIfNoInternet closes that activity only if the connectivity check still fails.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.util.ConnectivityChecker
import app.ui.binding.EmptyBinding
import org.koin.android.ext.android.inject
import tracking.LifecycleEvent
import tracking.logLifecycleEvent

class LoginNoInternetFragment : Fragment() {
    private var binding: EmptyBinding? = null
    private val connectivityChecker by inject<ConnectivityChecker>()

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
    ): View? {
        return EmptyBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root.also {
            // Registered with the view lifecycle owner, so the callback is removed when the view
            // is destroyed and added again for each new view. With no activity attached, no
            // callback is added.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressed = LoginNoInternetBackCallback(this)
            )
        }
    }

    // Beendet die Activity, wenn weiterhin keine Internetverbindung besteht
    internal suspend fun finishIfNoInternet() {
        val isConnected = connectivityChecker.isInternetAvailable()
        if (!isConnected) {
            // A detached fragment has no activity, so nothing is finished in that case.
            activity?.finish()
        }
    }
}
