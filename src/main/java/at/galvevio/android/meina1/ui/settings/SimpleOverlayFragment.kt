/*
 * Overlay fragment with no screen identifier and no analytics; all four getters return null. It
 * inflates a simple layout, hides the base overlay's secondary area and shows its primary area. As
 * soon as the base class reports the screen as shown, it returns RESULT_OK to the caller and
 * closes its activity.
 */
package at.galvevio.android.meina1.ui.settings

import app.ui.binding.OverlaySimpleFragmentBinding

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class SimpleOverlayFragment : BaseOverlayFragment() {
    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getAnalyticsPage(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super.onCreateView is not used; the returned view always comes from
        // OverlaySimpleFragmentBinding.
        return OverlaySimpleFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both areas are nullable on the base class, so either call does nothing when the area is
        // absent.
        secondaryArea?.gone()
        primaryArea?.show()
    }

    override fun onScreenShown() {
        // The result must be set before finish() so that it reaches the activity that started this
        // one.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
