/*
 * Fixed set of five invoice media values, from PAPER through OTHER.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

enum class InvoiceMedia {
    PAPER,
    ONLINE,
    EMAIL_PDF,
    XML,
    OTHER
}
