/*
 * Fixed set of four codes identifying an invoice type.
 */
package at.galvevio.android.meina1.mwc.service.common;

public enum InvoiceTypeCode {
    OB,
    PB,
    FPB,
    SOB
}
