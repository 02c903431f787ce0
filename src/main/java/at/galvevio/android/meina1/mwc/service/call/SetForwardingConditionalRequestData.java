/*
 * Builds the request body for setting call forwarding with a start and end date. It reuses every
 * field of SetForwardingRequestData and adds two dates that Jackson writes as strings. The static
 * from method copies the model's active flag (inverted into deactivate), universal flag, seconds
 * and universal number. It fills the partial block only when the model's current type is partial,
 * then converts the optional dates. It has its own private createPartialForwardingData, which
 * differs from the parent's in one test.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingType;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class SetForwardingConditionalRequestData extends SetForwardingRequestData {
    /**
     * Picks the three per-condition numbers. With type PARTIALLY and partial values present, busy,
     * not-reachable and no-reply each get their own formatted number. With type UNIVERSAL, the
     * all-number is copied into all three. Unlike the parent's version, this UNIVERSAL branch does
     * not require fwdSeconds above zero.
     */
    private static PartialForwardingData createPartialForwardingData(CallForwardingModel callForwardingModel) {
        if (callForwardingModel.hasPartialValues() && callForwardingModel.getType() == CallForwardingType.PARTIALLY) {
            PartialForwardingData data = new PartialForwardingData();
            data.setBusyNumber(callForwardingModel.getBusyFormattedForMiddleware());
            data.setNotReachableNumber(callForwardingModel.getNotReachableFormattedForMiddleware());
            data.setNoReplyNumber(callForwardingModel.getNoReplyFormattedForMiddleware());

            return data;
        }
        else if (callForwardingModel.getType() == CallForwardingType.UNIVERSAL) {
            PartialForwardingData data = new PartialForwardingData();
            data.setBusyNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
            data.setNotReachableNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
            data.setNoReplyNumber(callForwardingModel.getAllNumberFormattedForMiddleware());

            return data;
        }

        // Reached for PARTIALLY without partial values and for any other type; from then stores
        // this null as the partial block.
        return null;
    }

    public static SetForwardingConditionalRequestData from(CallForwardingModel callForwardingModel) {
        SetForwardingConditionalRequestData data = new SetForwardingConditionalRequestData();

        // The request carries a deactivate flag while the model holds active, so the value is
        // inverted: an active model sends deactivate false.
        data.setDeactivate(!callForwardingModel.getActive());
        data.setUniversal(callForwardingModel.isCurrentTypeUniversal());
        data.setFwdSeconds(callForwardingModel.getFwdSeconds());

        // Set for every type, so a partial request still carries the all-number alongside the
        // partial block.
        data.setUniversalNumber(callForwardingModel.getAllNumberFormattedForMiddleware());
        // For any other type the partial block is never set and stays null.
        if (callForwardingModel.isCurrentTypePartial())
            data.setPartial(createPartialForwardingData(callForwardingModel));

        // Each date is converted with toDate() only when the model has one; a missing date leaves
        // the field null.
        data.startDate  = callForwardingModel.getStartDate() == null ? null : callForwardingModel.getStartDate().toDate();
        data.endDate    = callForwardingModel.getEndDate() != null ? callForwardingModel.getEndDate().toDate() : null;

        return data;
    }

    /**
     * Both dates are written as year.month.day hour:minute:second on a 24-hour clock, rendered in
     * the CET zone regardless of the device's own zone.
     */
    @JsonProperty("endDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy.MM.dd HH:mm:ss", timezone = "CET")
    private Date endDate;

    @JsonProperty("startDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy.MM.dd HH:mm:ss", timezone = "CET")
    private Date startDate;

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
