package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.ViewUtils

private class ChangeTariffDetailsFragmentChangeTariffIfPossible(private val fragment: ChangeTariffDetailsFragment) {

    suspend operator fun invoke() = with(fragment) {
        val kkw = arguments?.getString("KKW_ARG") ?: ""
        // This is true only when the KKW changed and the tariff did not. Only that path needs a
        // KKW value.
        val kkwChangedOnly = !tariffChanged && kkwChanged
        if (tariffData?.tariff != null) {
            if (kkwChangedOnly) {
                if (kkw.isNullOrEmpty()) {
                    // No KKW passed in yet: ask the user for it first
                    appController.startActivityForResult(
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
            ViewUtils.hide(binding!!.warningLayout.root)
            showInfoDialog(getString(R.string.mto_data_volumes_stock_error_title), getString(R.string.mto_data_volumes_stock_error_description))
            // The target lies past the content. smoothScrollTo clamps it to the scroll range, so
            // the view ends at the bottom.
            binding!!.scrollView.smoothScrollTo(0, binding!!.tariffDetailsContainer.bottom + ViewUtils.dp(500))
        }
    }
}
