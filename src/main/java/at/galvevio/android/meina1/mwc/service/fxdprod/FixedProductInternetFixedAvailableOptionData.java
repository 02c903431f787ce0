/*
 * Wraps a single special type for an available fixed-internet option, as a ServiceData subtype.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class FixedProductInternetFixedAvailableOptionData extends ServiceData {
    /**
     * Null until set; otherwise it holds one of the five enum constants.
     */
    private FixedProductInternetFixedSpecialType specialType;
    
    public FixedProductInternetFixedSpecialType getSpecialType() {
        return specialType;
    }
    
    public void setSpecialType(final FixedProductInternetFixedSpecialType specialType) {
        this.specialType = specialType;
    }
}
