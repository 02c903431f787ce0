/*
 * Applies a forwarding-type selection index to the call-forwarding model and then refreshes the
 * fragment. Index 0 turns forwarding off, index 1 turns on universal forwarding, and any other
 * index turns on partial forwarding. Every model write is skipped when the model is null. The
 * constructor flag chooses between a full refresh and a normal refresh at the end.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardingTypeChangeHandler implements Function1<Integer, Unit> {

    public final CallForwardingModel model;

    public final boolean fullRefresh;
    public final CallForwardingFragment fragment;

    public ForwardingTypeChangeHandler(CallForwardingModel callForwardingModel, boolean fullRefresh, CallForwardingFragment callForwardingFragment) {
        this.model = callForwardingModel;
        this.fullRefresh = fullRefresh;
        this.fragment = callForwardingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer obj) {
        // Unboxing the Integer throws if the argument is null.
        int selection = obj;
        int state = CallForwardingFragment.INITIAL_STATE;
        CallForwardingModel callForwardingModel = this.model;
        // Selection 0 only clears the active flag and leaves the stored type alone. If the type
        // was already partial and the delay is 0, the 5-second check below still fires.
        if (selection == 0) {
            if (callForwardingModel != null) {
                callForwardingModel.setActive(false);
            }
        } else if (selection == 1) {
            if (callForwardingModel != null) {
                callForwardingModel.setActive(true);
            }
            if (callForwardingModel != null) {
                callForwardingModel.setType(CallForwardingType.UNIVERSAL);
            }
        } else {
            if (callForwardingModel != null) {
                callForwardingModel.setActive(true);
            }
            if (callForwardingModel != null) {
                callForwardingModel.setType(CallForwardingType.PARTIALLY);
            }
            // When no condition is chosen yet, busy, not reachable and no reply are all switched
            // on, so partial forwarding starts with all three.
            if (callForwardingModel != null && !callForwardingModel.isAnyForwardingModeSelected()) {
                callForwardingModel.setBusyActive(true);
                callForwardingModel.setNotReachableActive(true);
                callForwardingModel.setNoReplyActive(true);
            }
        }
        CallForwardingFragment callForwardingFragment = this.fragment;
        // partial forwarding needs a delay; fall back to 5 seconds when none is set
        if (callForwardingModel != null && callForwardingModel.getFwdSeconds() == 0 && callForwardingModel.getType() == CallForwardingType.PARTIALLY) {
            callForwardingModel.setFwdSeconds(5);
        }
        // The refresh sees the model with the 5-second default above already applied.
        if (this.fullRefresh) {
            callForwardingFragment.refreshAll();
        } else {
            callForwardingFragment.refreshNormal();
        }
        return Unit.INSTANCE;
    }
}
