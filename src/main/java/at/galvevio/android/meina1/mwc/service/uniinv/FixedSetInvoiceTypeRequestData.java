/*
 * Holds one InvoiceTypeCode value as request data for a ServiceData subclass, read and written
 * only through a plain getter and setter.
 */
package at.galvevio.android.meina1.mwc.service.uniinv;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode;

public class FixedSetInvoiceTypeRequestData extends ServiceData {

    private InvoiceTypeCode invoiceTypeCode;

    public InvoiceTypeCode getInvoiceTypeCode() {
        return invoiceTypeCode;
    }

    public void setInvoiceTypeCode(InvoiceTypeCode invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }
}
