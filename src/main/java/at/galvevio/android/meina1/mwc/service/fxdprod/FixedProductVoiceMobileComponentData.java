/*
 * One mobile voice line of a fixed product, with its call number and a SIM kind from
 * FixedProductVoiceMobileSpecialType; FixedProductMyProductData holds these in a list.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;

public class FixedProductVoiceMobileComponentData extends AbstractFixedProductComponentData {
    private CallNumberData callNumber;
    /**
     * Null when unset, which a caller must tell apart from either constant.
     */
    private FixedProductVoiceMobileSpecialType specialType;

    public CallNumberData getCallNumber() {
        return callNumber;
    }

    public FixedProductVoiceMobileSpecialType getSpecialType() {
        return specialType;
    }

    public void setCallNumber(CallNumberData callNumber) {
        this.callNumber = callNumber;
    }

    public void setSpecialType(FixedProductVoiceMobileSpecialType specialType) {
        this.specialType = specialType;
    }
}
