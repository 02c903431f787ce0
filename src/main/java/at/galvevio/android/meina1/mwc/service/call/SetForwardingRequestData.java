/*
 * Builds the request body for setting call forwarding without dates, as a bean of nullable fields
 * that Jackson reads through the getters. The static from method fills every field from a
 * CallForwardingModel except mbx, which stays null unless setMbx is called. The partial block is
 * computed only when the model's current type is partial and can still come back null.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingType;

public class SetForwardingRequestData extends ServiceData {
    /**
     * Returns the per-condition numbers. For PARTIALLY with partial values, busy, not-reachable
     * and no-reply each get their own number. For UNIVERSAL with fwdSeconds above zero, the
     * all-number fills all three. Anything else gives null; for example, UNIVERSAL with fwdSeconds
     * 0 returns null.
     */
    private static PartialForwardingData createPartialForwardingData(CallForwardingModel callForwardingModel) {
        if (callForwardingModel.hasPartialValues() && callForwardingModel.getType() == CallForwardingType.PARTIALLY) {
            PartialForwardingData data = new PartialForwardingData();
            data.setBusyNumber(callForwardingModel.getBusyFormattedForMiddleware());
            data.setNotReachableNumber(callForwardingModel.getNotReachableFormattedForMiddleware());
            data.setNoReplyNumber(callForwardingModel.getNoReplyFormattedForMiddleware());

            return data;
        }
        else if (callForwardingModel.getType() == CallForwardingType.UNIVERSAL && callForwardingModel.getFwdSeconds() > 0) {
            PartialForwardingData data = new PartialForwardingData();
            data.setBusyNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
            data.setNotReachableNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
            data.setNoReplyNumber(callForwardingModel.getAllNumberFormattedForMiddleware());

            return data;
        }

        return null;
    }

    public static SetForwardingRequestData from(CallForwardingModel callForwardingModel) {
        SetForwardingRequestData data = new SetForwardingRequestData();

        // deactivate is the inverse of the model's active flag, so switching forwarding on sends
        // false here.
        data.setDeactivate(!callForwardingModel.getActive());
        data.setUniversal(callForwardingModel.isCurrentTypeUniversal());

        // Sent for every type, not only universal ones.
        data.setUniversalNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
        data.setFwdSeconds(callForwardingModel.getFwdSeconds());

        // Unless the current type is partial, the partial block is left null.
        if (callForwardingModel.isCurrentTypePartial())
            data.setPartial(createPartialForwardingData(callForwardingModel));

        return data;
    }

    /**
     * Wrapper types let a field that was never set stay null instead of defaulting to false or
     * zero; mbx is the one field from never fills.
     */
    private Boolean deactivate;

    private Integer fwdSeconds;

    private Boolean mbx;

    private PartialForwardingData partial;

    private Boolean universal;

    private String universalNumber;

    public Boolean getDeactivate() {
        return deactivate;
    }

    public Integer getFwdSeconds() {
        return fwdSeconds;
    }

    public Boolean getMbx() {
        return mbx;
    }

    public PartialForwardingData getPartial() {
        return partial;
    }

    public Boolean getUniversal() {
        return universal;
    }

    public String getUniversalNumber() {
        return universalNumber;
    }

    public void setDeactivate(Boolean deactivate) {
        this.deactivate = deactivate;
    }

    public void setFwdSeconds(Integer fwdSeconds) {
        this.fwdSeconds = fwdSeconds;
    }

    public void setMbx(Boolean mbx) {
        this.mbx = mbx;
    }

    public void setPartial(PartialForwardingData partial) {
        this.partial = partial;
    }

    public void setUniversal(Boolean universal) {
        this.universal = universal;
    }

    public void setUniversalNumber(String universalNumber) {
        this.universalNumber = universalNumber;
    }
}
