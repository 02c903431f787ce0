/*
 * Jackson fills this from one JSON object whose keys name backend services; each value becomes a
 * ServiceResponse typed by that service's payload class. The @JsonProperty key on each private
 * field decides where an entry lands, so the value under "FUC-GET-MOBILE" becomes mobileFreeUnits.
 * A key absent from the input leaves its field null, so any getter may return null. Where a getter
 * or setter name matches its field, as with getMobileFreeUnits, Jackson links the accessor to that
 * field and the annotated key applies to it too.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.call.CallRBTResponseData;
import at.galvevio.android.meina1.mwc.service.call.PMIInfoResponseData;
import at.galvevio.android.meina1.mwc.service.call.WaitingResponseData;
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewResponseData;
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryResponseData;
import at.galvevio.android.meina1.mwc.service.cci.CciTariffAndOptionSummaryResponseData;
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailResponseData;
import at.galvevio.android.meina1.mwc.service.fuc.MobileFreeUnitsResponseData;
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsDetailResponseData;
import at.galvevio.android.meina1.mwc.service.opt.MyOptionsResponseData;
import at.galvevio.android.meina1.mwc.service.ppy.PartialPaymentResponseData;
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceAvailableResponseData;
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceMyResponseData;
import at.galvevio.android.meina1.mwc.service.trf.MyTariffNameResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MwcServiceResponses {
    @JsonProperty("FUC-GET-MOBILE")
    private ServiceResponse<MobileFreeUnitsResponseData> mobileFreeUnits;

    @JsonProperty("PPY-INFO")
    private ServiceResponse<PartialPaymentResponseData> partialPayment;

    /**
     * pmiDetails has no setter, so Jackson writes it directly through the annotated private field.
     */
    @JsonProperty("CALL-PMI")
    private ServiceResponse<PMIInfoResponseData> pmiDetails;

    @JsonProperty("CALL-RBT")
    private ServiceResponse<CallRBTResponseData> ringBackTone;

    /**
     * Read through getAssocDetails; only Jackson sets it, through the annotation, because no
     * setter exists.
     */
    @JsonProperty("CTR-ASSOC-DTL")
    private ServiceResponse<ContractAssocDetailResponseData> assoDetails;

    @JsonProperty("MPT-DTL")
    private ServiceResponse<MobilpointsDetailResponseData> mobilPoints;

    @JsonProperty("CARDS-SWIPE-OVERVIEW")
    private ServiceResponse<SwipeOverviewResponseData> swipeOverview;

    @JsonProperty("OPT-MYO")
    private ServiceResponse<MyOptionsResponseData> myOptions;

    /**
     * Another entry without a setter; only Jackson's field access fills it.
     */
    @JsonProperty("CALLHLR-WAIT")
    private ServiceResponse<WaitingResponseData> callWaitDetails;

    /**
     * CCI-SUM and CCI-MYP-SUM are separate keys with different payload types; both have a getter
     * and a setter.
     */
    @JsonProperty("CCI-SUM")
    private ServiceResponse<CciSummaryResponseData> cciSum;

    /**
     * SMI-MY and SMI-AVL are two separate keys with their own payload types; a response may carry
     * either, both or neither.
     */
    @JsonProperty("SMI-MY")
    private ServiceResponse<SmartPhoneInsuranceMyResponseData> mySmartPhoneInsurance;

    @JsonProperty("SMI-AVL")
    private ServiceResponse<SmartPhoneInsuranceAvailableResponseData> availableSmartPhoneInsurance;

    @JsonProperty("CCI-MYP-SUM")
    private ServiceResponse<CciTariffAndOptionSummaryResponseData> cciMypSum;

    /**
     * No setter; this field is filled only through the annotation.
     */
    @JsonProperty("TRF-MYT-NAME")
    private ServiceResponse<MyTariffNameResponseData> myTariffName;

    /**
     * Getters return the stored reference as is; nothing is copied or replaced with a default.
     */
    public ServiceResponse<MobileFreeUnitsResponseData> getMobileFreeUnits() {
        return mobileFreeUnits;
    }

    public ServiceResponse<PartialPaymentResponseData> getPartialPayment() {
        return partialPayment;
    }

    public ServiceResponse<PMIInfoResponseData> getPmiDetails() {
        return pmiDetails;
    }

    public ServiceResponse<CallRBTResponseData> getRingBackTone() {
        return ringBackTone;
    }

    /**
     * Getter for the CTR-ASSOC-DTL entry held in assoDetails.
     */
    public ServiceResponse<ContractAssocDetailResponseData> getAssocDetails() {
        return assoDetails;
    }

    public ServiceResponse<MobilpointsDetailResponseData> getMobilPoints() {
        return mobilPoints;
    }

    public ServiceResponse<SwipeOverviewResponseData> getSwipeOverview() {
        return swipeOverview;
    }

    public ServiceResponse<MyOptionsResponseData> getMyOptions() {
        return myOptions;
    }

    /**
     * Setters exist for ten of the fourteen entries, so code other than Jackson can replace a
     * response after parsing; pmiDetails, assoDetails, callWaitDetails and myTariffName have none.
     */
    public void setMobileFreeUnits(ServiceResponse<MobileFreeUnitsResponseData> mobileFreeUnits) {
        this.mobileFreeUnits = mobileFreeUnits;
    }

    public void setPartialPayment(ServiceResponse<PartialPaymentResponseData> partialPayment) {
        this.partialPayment = partialPayment;
    }

    public void setRingBackTone(ServiceResponse<CallRBTResponseData> ringBackTone) {
        this.ringBackTone = ringBackTone;
    }

    public void setMobilPoints(ServiceResponse<MobilpointsDetailResponseData> mobilPoints) {
        this.mobilPoints = mobilPoints;
    }

    public void setSwipeOverview(ServiceResponse<SwipeOverviewResponseData> swipeOverview) {
        this.swipeOverview = swipeOverview;
    }

    public void setMyOptions(ServiceResponse<MyOptionsResponseData> myOptions) {
        this.myOptions = myOptions;
    }

    /**
     * The remaining getters follow the same pattern; each returns null when its key was absent.
     */
    public ServiceResponse<WaitingResponseData> getCallWaitDetails() {
        return callWaitDetails;
    }

    public ServiceResponse<CciSummaryResponseData> getCciSum() {
        return cciSum;
    }

    public ServiceResponse<SmartPhoneInsuranceMyResponseData> getMySmartPhoneInsurance() {
        return mySmartPhoneInsurance;
    }

    public ServiceResponse<SmartPhoneInsuranceAvailableResponseData> getAvailableSmartPhoneInsurance() {
        return availableSmartPhoneInsurance;
    }

    public ServiceResponse<CciTariffAndOptionSummaryResponseData> getCciMypSum() {
        return cciMypSum;
    }

    public ServiceResponse<MyTariffNameResponseData> getMyTariffName() {
        return myTariffName;
    }

    /**
     * Setters store the given reference; passing null clears the entry.
     */
    public void setCciSum(ServiceResponse<CciSummaryResponseData> cciSum) {
        this.cciSum = cciSum;
    }

    public void setCciMypSum(ServiceResponse<CciTariffAndOptionSummaryResponseData> cciMypSum) {
        this.cciMypSum = cciMypSum;
    }

    public void setMySmartPhoneInsurance(ServiceResponse<SmartPhoneInsuranceMyResponseData> mySmartPhoneInsurance) {
        this.mySmartPhoneInsurance = mySmartPhoneInsurance;
    }

    public void setAvailableSmartPhoneInsurance(ServiceResponse<SmartPhoneInsuranceAvailableResponseData> availableSmartPhoneInsurance) {
        this.availableSmartPhoneInsurance = availableSmartPhoneInsurance;
    }
}
