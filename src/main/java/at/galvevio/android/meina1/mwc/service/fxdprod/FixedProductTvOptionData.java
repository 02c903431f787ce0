/*
 * A TV option with an optional special type, which stays null unless set.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class FixedProductTvOptionData extends AbstractFixedProductOptionData {
    private FixedProductTvSpecialType specialType;

    public FixedProductTvSpecialType getSpecialType() {
        return specialType;
    }

    public void setSpecialType(FixedProductTvSpecialType specialType) {
        this.specialType = specialType;
    }
}
