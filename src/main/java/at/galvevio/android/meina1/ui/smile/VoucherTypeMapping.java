/*
 * Maps each voucher type constant's ordinal to a fixed case number, 1 through 4, for use in switch
 * statements over the voucher type.
 */
package at.galvevio.android.meina1.ui.smile;

import at.galvevio.android.meina1.providers.common.model.vp.VoucherRedeemModel$Companion$VoucherType;

public abstract class VoucherTypeMapping {
    /**
     * Indexed by ordinal: CODE_PDF's slot holds 4, CODE_IMAGE's holds 1; any constant not listed
     * stays 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[VoucherRedeemModel$Companion$VoucherType.values().length];
        // Catching NoSuchFieldError keeps the table usable if a constant is absent at runtime;
        // that slot simply remains 0.
        try {
            iArr[VoucherRedeemModel$Companion$VoucherType.CODE_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[VoucherRedeemModel$Companion$VoucherType.CODE_ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[VoucherRedeemModel$Companion$VoucherType.CODE_OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[VoucherRedeemModel$Companion$VoucherType.CODE_PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
