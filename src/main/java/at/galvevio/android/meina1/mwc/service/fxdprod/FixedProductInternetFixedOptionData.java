/*
 * Fixed-internet option that adds a special type to the inherited option fields; the special type
 * stays null until set.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class FixedProductInternetFixedOptionData extends AbstractFixedProductOptionData  {
    private FixedProductInternetFixedSpecialType specialType;
    
    public FixedProductInternetFixedSpecialType getSpecialType() {
        return specialType;
    }
    
    public void setSpecialType(final FixedProductInternetFixedSpecialType specialType) {
        this.specialType = specialType;
    }
}
