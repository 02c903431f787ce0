/*
 * Holds one fixed-line product as read from JSON: contract data (account id, name, offering id,
 * commitment, recurring charge, address, call number) alongside component objects for fixed and
 * mobile internet, TV, fixed voice and a list of mobile voice lines. Every member is a plain field
 * with a getter and setter; nothing is derived or checked, so a component the payload leaves out
 * stays null and the boolean stays false. FixedProductMyProductResponseData uses this class as its
 * type argument.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.CallNumberData;

import com.fasterxml.jackson.annotation.JsonProperty;

import at.galvevio.android.meina1.mwc.service.common.AddressData;

import java.util.List;

public class FixedProductMyProductData extends ServiceData {
    private AddressData address;
    private String aonAccountId;
    private CallNumberData callNumber;
    private FixedProductCommitmentData commitment;
    private FixedProductInternetFixedComponentData internetFixed;
    private FixedProductInternetMobileComponentData internetMobile;
    /**
     * The annotation ties this field to the JSON key isCallNumberLastmile, spelled with a
     * lowercase m unlike the field; renaming the field leaves the key as it is, while editing the
     * annotation changes which key is bound. An absent key leaves the primitive at false.
     */
    @JsonProperty("isCallNumberLastmile")
    private boolean isCallNumberLastMile;
    private String name;
    private String offeringId;
    private FixedProductChargeData recurringCharge;
    private FixedProductTvComponentData tv;
    private FixedProductVoiceFixedComponentData voiceFixed;
    /**
     * Unlike the single components above, mobile voice is a list, so one product can hold several
     * mobile lines; it has no initial value and stays null until set.
     */
    private List<FixedProductVoiceMobileComponentData> voiceMobile;

    public AddressData getAddress() {
        return address;
    }

    public String getAonAccountId() {
        return aonAccountId;
    }

    public CallNumberData getCallNumber() {
        return callNumber;
    }

    public FixedProductCommitmentData getCommitment() {
        return commitment;
    }

    public FixedProductInternetFixedComponentData getInternetFixed() {
        return internetFixed;
    }

    public FixedProductInternetMobileComponentData getInternetMobile() {
        return internetMobile;
    }

    public String getName() {
        return name;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public FixedProductChargeData getRecurringCharge() {
        return recurringCharge;
    }

    public FixedProductTvComponentData getTv() {
        return tv;
    }

    public FixedProductVoiceFixedComponentData getVoiceFixed() {
        return voiceFixed;
    }

    public List<FixedProductVoiceMobileComponentData> getVoiceMobile() {
        return voiceMobile;
    }

    public boolean isCallNumberLastMile() {
        return isCallNumberLastMile;
    }

    public void setAddress(AddressData address) {
        this.address = address;
    }

    public void setAonAccountId(String aonAccountId) {
        this.aonAccountId = aonAccountId;
    }

    public void setCallNumber(CallNumberData callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * No this. is needed because the parameter name differs from the field, which keeps the is
     * prefix.
     */
    public void setCallNumberLastMile(boolean callNumberLastMile) {
        isCallNumberLastMile = callNumberLastMile;
    }

    public void setCommitment(FixedProductCommitmentData commitment) {
        this.commitment = commitment;
    }

    public void setInternetFixed(FixedProductInternetFixedComponentData internetFixed) {
        this.internetFixed = internetFixed;
    }

    public void setInternetMobile(FixedProductInternetMobileComponentData internetMobile) {
        this.internetMobile = internetMobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public void setRecurringCharge(FixedProductChargeData recurringCharge) {
        this.recurringCharge = recurringCharge;
    }

    public void setTv(FixedProductTvComponentData tv) {
        this.tv = tv;
    }

    public void setVoiceFixed(FixedProductVoiceFixedComponentData voiceFixed) {
        this.voiceFixed = voiceFixed;
    }

    public void setVoiceMobile(List<FixedProductVoiceMobileComponentData> voiceMobile) {
        this.voiceMobile = voiceMobile;
    }
}
