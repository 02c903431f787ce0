/*
 * Wraps the list of InvoiceTypeData a fixed-line customer can pick from; the list has no default,
 * so it is null rather than empty until setAvailable is called.
 */
package at.galvevio.android.meina1.mwc.service.uniinv;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeData;

import java.util.List;

/**
 * The invoice types a fixed line customer may choose (UNIINV-FXD-AVL-TYP).
 */
public class FixedInvoiceTypesData extends ServiceData {

    private List<InvoiceTypeData> available;

    public List<InvoiceTypeData> getAvailable() {
        return available;
    }

    public void setAvailable(List<InvoiceTypeData> available) {
        this.available = available;
    }
}
