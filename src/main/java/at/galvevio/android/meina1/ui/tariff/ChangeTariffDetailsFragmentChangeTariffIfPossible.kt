package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.ViewUtils

internal class ChangeTariffDetailsFragmentChangeTariffIfPossible(private val fragment: ChangeTariffDetailsFragment) {

    suspend operator fun invoke() = with(fragment) {
        val kkw = arguments?.getString("KKW_ARG") ?: ""
        // This is true only when the line offers the change with the customer password (TRF-CHG-KKW)
        // and not without it (TRF-CHG). Only that path needs a KKW value.
        val kkwChangedOnly = !tariffCheckPassed && kkwRequired
        if (tariff != null) {
            if (kkwChangedOnly) {
                if (kkw.isNullOrEmpty()) {
                    // No KKW passed in yet: ask the user for it first
                    appController.startActivityForResultWithTransition(
                        requireContext(),
                        Intent(context, EnterKKWOverlayActivity::class.java).apply {
                            putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(context))
                        },
                        456,
                        TransitionController.Transition.ENTER_FROM_BOTTOM
                    )
                } else {
                    changeTariff(kkw)
                }
            } else {
                // A tariff change goes ahead without a KKW.
                changeTariff(null)
            }
        } else {
            // No tariff data is loaded, so the change is blocked. The user sees the stock error
            // dialog instead.
            ViewUtils.hide(binding!!.loadingLayout.root)
            showInfoDialog(getString(R.string.mto_data_volumes_stock_error_title), getString(R.string.mto_data_volumes_stock_error_description))
            // The target lies past the content. smoothScrollTo clamps it to the scroll range, so
            // the view ends at the bottom.
            binding!!.contentScrollview.smoothScrollTo(0, binding!!.agbCheckview.bottom + ViewUtils.dp(500))
        }
    }
}
