/*
 * Enumerates seven payment status values, UNKNOWN and FAILED among them.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

enum class PaymentStatus {
    PAID,
    OPEN,
    UNKNOWN,
    DUE,
    OVERDUE,
    INPAYMENT,
    FAILED
}
