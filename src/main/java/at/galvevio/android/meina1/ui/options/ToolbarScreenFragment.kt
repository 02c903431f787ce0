/*
 * Overlay fragment that shows only a toolbar, with its back button hidden and its close button
 * shown. The view binding lives from onCreateView to onDestroyView. All analytics and screen
 * identifiers are null. Closing goes through the activity's back dispatcher.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import databinding.OverlayToolbarBinding

class ToolbarScreenFragment : BaseOverlayFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding exists only while the view
     * does.
     */
    private var binding: OverlayToolbarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the superclass is ignored; this fragment inflates its own
        // overlay_toolbar layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.overlay_toolbar, container, false)
        binding = OverlayToolbarBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This and the next three overrides return null, so the overlay supplies no page name, GA4
     * parameters, screen model or screen identifier.
     */
    override fun getAnalyticsPage(): String? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar has its own nested binding. If either binding is null, the buttons keep
        // their default visibility.
        binding?.toolbar
            ?.binding
            ?.let {
                it.toolbarBack.gone()
                it.toolbarClose.show()
            }
    }

    /**
     * Closing goes through the back dispatcher, so registered back callbacks run before the
     * default back handling.
     */
    override fun closeScreen() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
