/*
 * Lists five payment type constants, from CASH to MPAY, plus UNKNOWN.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

enum class PaymentType {
    CASH,
    DIRECT_DEBIT,
    CREDIT_CARD,
    MPAY,
    UNKNOWN
}
