/*
 * Overlay screen that shows a single text about the minimum duration after a revoked cancellation,
 * using the 24-month or 12-month wording depending on a boolean argument. The view binding is
 * created in onCreateView, filled in onViewCreated and cleared in onDestroyView. No GA4 default
 * parameters or screen model are reported for this screen, only the legacy page name and screen
 * identifier.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.ui.binding.ConstraintTextBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment

internal class TariffChangeFragment : BaseOverlayFragment() {
    override fun getAnalyticsPage() = "TARIFF_CHANGE"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getScreenIdentifier() = MeinA1Screen.TARIFF_CHANGE

    override fun getTitle(context: Context?) = context?.getString(R.string.title_tariff_change)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.screen_constraint_text, container, false).also {
            binding = ConstraintTextBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument bundle and a missing key both fall back to true, so the 24-month text
        // is the default.
        val isRevokeCancellationFromOverlay = arguments?.getBoolean("COMMITMENT_24_MONTHS_ARG", true) ?: true

        val title = if (isRevokeCancellationFromOverlay) getString(R.string.revoke_cancellation_info_minchgduration_24months) else
            getString(R.string.revoke_cancellation_info_minchgduration_12months)

        binding!!.title.text = title
    }

    /**
     * Holds the inflated layout's binding and is non-null only from onCreateView until
     * onDestroyView.
     */
    private var binding: ConstraintTextBinding? = null
}
