/*
 * Shows an overlay whose toolbar close button and overlay handle both navigate up, leaving the
 * overlay. The view is inflated in onCreateView and wired in onActivityCreated, which runs after
 * it, so the binding is set by then. Lifecycle callbacks report the same tracking codes as the
 * other login screens.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import at.galvevio.android.meina1.R
import common.bindClick
import app.ui.binding.OverlayActionBinding
import app.ui.click.ViewClickBinder
import common.trackLifecycle

class LoginTrialHintDialogFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses assume they run only between
     * those two calls.
     */
    private var binding: OverlayActionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OverlayActionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        trackLifecycle(2)
        super.onPause()
    }

    override fun onResume() {
        trackLifecycle(3)
        super.onResume()
    }

    override fun onStart() {
        trackLifecycle(0)
        super.onStart()
    }

    override fun onStop() {
        trackLifecycle(1)
        super.onStop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title and close views are looked up by id inside the toolbar, and a missing id
        // throws here.
        binding!!.overlayToolbar.findViewById<TextView>(R.id.toolbar_title)!!.text = getString(R.string.toolbar_title_dialog)
        ViewClickBinder.bindClick(binding!!.overlayToolbar.findViewById<ImageView>(R.id.toolbar_close)) {
            findNavController().navigateUp()
        }
        // The handle's action and the close icon lead to the same result: popping this
        // destination.
        binding!!.overlayHandle.setActions {
            findNavController().navigateUp()
        }
    }
}
