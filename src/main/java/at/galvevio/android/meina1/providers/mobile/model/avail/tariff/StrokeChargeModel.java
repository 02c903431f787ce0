/*
 * Extends ChargeModel with one extra preformatted string, strokeFormatted, which is set and read
 * through plain accessors.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;

public class StrokeChargeModel extends ChargeModel {

    private String strokeFormatted;

    public String getStrokeFormatted() {
        return strokeFormatted;
    }

    public void setStrokeFormatted(String _strikeFormatted) {
        strokeFormatted = _strikeFormatted;
    }
}
