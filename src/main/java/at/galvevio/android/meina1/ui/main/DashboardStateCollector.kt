/*
 * Reacts to each emitted option and subscribers model by clearing the pending option state and
 * then choosing a subscriber for the selected option. An empty list opens the toolbar screen, and
 * a single subscriber is selected at once. Several subscribers open a switch overlay dialog whose
 * rows each carry a click listener bound to that option. A null list falls back to the current
 * subscriber.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.options.ToolbarScreenFragment
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import at.galvevio.android.meina1.util.PhoneNumbers
import app.tariff.BundleUtils
import kotlinx.coroutines.flow.FlowCollector
import app.model.OptionSubscribersModel
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel

class DashboardStateCollector(val fragment: DashboardFragment) : FlowCollector<OptionSubscribersModel?> {
    override suspend fun emit(value: OptionSubscribersModel?) {
        // Null emissions are ignored, so pending state is left untouched in that case.
        if (value == null) return
        val viewModel = fragment.viewModel
        // Both pending values are reset on every non-null emission, before any branch runs.
        viewModel.pendingOptionState.update(null)
        viewModel.pendingOptionHolder.option = null
        val subscribers = value.subscribers
        val selectedOptionId = value.optionId
        when {
            subscribers != null -> when (subscribers.size) {
                // An empty list is distinct from a null list, which takes the last branch instead.
                0 -> fragment.contentManager.show(ToolbarScreenFragment())
                1 -> fragment.selectOption(selectedOptionId, subscribers.first())
                else -> {
                    val switchOverlayModels = subscribers.map { innerSubscriber ->
                        val title = innerSubscriber.title
                        // A subscriber without a phone number is formatted from an empty string
                        // rather than skipped.
                        val subscriberNumber = innerSubscriber.phoneNumber() ?: ""
                        val subscriberNumberFormatted = PhoneNumbers.formatNational(subscriberNumber)
                        SwitchOverlayListElementModel(
                            innerSubscriber,
                            title,
                            subscriberNumberFormatted,
                            PromotionClickListener(fragment, selectedOptionId, innerSubscriber)
                        )
                    }
                    val overlayFragment = SwitchOverlayFragment().apply {
                        // The overlay reads its models under this key, together with a headline
                        // taken from a string resource.
                        arguments = BundleUtils.bundleOf(
                            "SWITCH_OVERLAY_MODELS_ARG" to SwitchOverlayModel(
                                fragment.getString(R.string.overlay_multi_msisdn_with_tooltips_headline),
                                switchOverlayModels
                            )
                        )
                    }
                    fragment.showDialogFragment(overlayFragment)
                }
            }
            else -> fragment.selectOption(selectedOptionId, fragment.subscriberContext.currentSubscriber())
        }
    }
}
