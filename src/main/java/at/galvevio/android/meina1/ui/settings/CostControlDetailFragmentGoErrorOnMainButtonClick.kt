package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun CostControlDetailFragment.goErrorOnMainButtonClick() {
    // Retry from the error screen
    val errorScreen = binding!!.errorScreen

    ViewUtils.hide(errorScreen)

    // If no KKW was entered yet, ask for it via the overlay, otherwise save again
    if (pendingId == null) {
        // The KKW entered in the overlay comes back through onActivityResult with request code
        // 456, is stored in pendingId there, and then saveData runs.
        appController.startActivityForResultWithTransition(
                requireContext(),
                Intent(context, EnterKKWOverlayActivity::class.java).apply {
                    putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(context))
                },
                456,
                TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    } else {
        saveData()
    }
}
