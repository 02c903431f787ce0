/*
 * Runs when the cost-limit choice dialog closes. The picked index arrives in an IntRef that a
 * click listener writes and this listener reads. If the choice changed, it shows the content,
 * stores the new option in roamingModel and sends a select_option analytics event. It then opens
 * the KKW entry overlay for a result under request code 456.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.DialogInterface
import android.content.Intent

import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.util.show

import analytics2.AnalyticsStringParameter

import kotlin.jvm.internal.Ref

class CostLimitDismissListener(val screen: CostControlDetailFragment, val selectedIndex: Ref.IntRef) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Closing the dialog without tapping leaves element as the caller set it. If that equals
        // the current selection, nothing is stored, tracked or opened.
        if (selectedIndex.element != screen.selectedRoamingIndex) {
            screen.binding!!.content.root.show()
            // The selection is stored before tracking so that getSelected() returns the new
            // option. A null name is sent as an empty string.
            screen.roamingModel.setSelectedAtPosition(selectedIndex.element)
            screen.analytics.trackEvent(
                "select_option",
                listOf(
                    AnalyticsStringParameter(
                        "option",
                        screen.roamingModel.getSelected().name.orEmpty()
                    ),
                    AnalyticsStringParameter("option_name", "cost limit"),
                    AnalyticsStringParameter("service_application", "cost limit"),
                    AnalyticsStringParameter("dse", "true")
                )
            )
            screen.appController.startActivityForResultWithTransition(
                screen.requireContext(),
                Intent(screen.context, EnterKKWOverlayActivity::class.java).also {
                    // The title of the cost control screen is passed along as the previous screen
                    // for the overlay's tracking.
                    it.putExtra(
                        "KKW_TRACKING_PREVIOUS_SCREEN",
                        screen.getTitle(screen.context)
                    )
                },
                456,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }
    }
}
