/*
 * Handles a tap in the forwarding-delay picker dialog. The tapped index picks a pair from the
 * option list, and the pair's first element becomes the model's forwarding seconds. The timer row
 * is then rebound, the action button updated and the dialog dismissed.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import app.ui.binding.LinearListBinding;

import android.content.DialogInterface;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

import java.util.List;

import kotlin.Pair;

public final class ForwardingTimeSelectListener implements DialogInterface.OnClickListener {

    public final CallForwardingModel model;

    /**
     * Each entry is a Pair whose first element is a Number of seconds, and the dialog's which
     * index reads this list directly.
     */
    public final List options;
    public final CallForwardingFragment fragment;
    public final LinearListBinding binding;

    public ForwardingTimeSelectListener(CallForwardingModel callForwardingModel, List arrayList, CallForwardingFragment callForwardingFragment, LinearListBinding linearListBinding) {
        this.model = callForwardingModel;
        this.options = arrayList;
        this.fragment = callForwardingFragment;
        this.binding = linearListBinding;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = CallForwardingFragment.INITIAL_STATE;
        CallForwardingModel callForwardingModel = this.model;
        if (callForwardingModel != null) {
            callForwardingModel.setFwdSeconds(((Number) ((Pair) this.options.get(which)).getFirst()).intValue());
        }
        // This runs even when the model is null, so the timer row is rebound with a null model in
        // that case.
        this.fragment.bindTimerRow(this.binding, callForwardingModel);
        this.fragment.updateActionButton();
        dialogInterface.dismiss();
    }
}
